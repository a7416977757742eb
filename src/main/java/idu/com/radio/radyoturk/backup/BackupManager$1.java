/*
 * Gson type token whose anonymous subclass captures the Object type.
 */
package idu.com.radio.radyoturk.backup;

import com.google.gson.reflect.TypeToken;

class BackupManager$1 extends TypeToken<Object> {
    BackupManager$1() {
    }
}
