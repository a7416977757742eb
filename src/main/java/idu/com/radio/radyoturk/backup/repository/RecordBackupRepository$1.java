/*
 * Gson type token that captures List<Object> for deserializing record backups.
 */
package idu.com.radio.radyoturk.backup.repository;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class RecordBackupRepository$1 extends TypeToken<List<Object>> {
}
