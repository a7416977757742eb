/*
 * Gson type token that keeps HashMap<String, String> as the deserialization target.
 */
package idu.com.radio.radyoturk.backup.repository;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class PreferenceBackupRepository$1 extends TypeToken<HashMap<String, String>> {
}
