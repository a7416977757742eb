/*
 * AutoValue value type pairing a SourceKey with a File and a name.
 */
package app.tasks;

import data.SourceKey;

import com.google.auto.value.AutoValue;

import java.io.File;

@AutoValue
public abstract class FileSource {
  public abstract SourceKey getKey();

  public abstract File getFile();

  public abstract String getName();
}
