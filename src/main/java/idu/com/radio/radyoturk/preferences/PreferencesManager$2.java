/*
 * Gson type token for List<HomePageConfiguration>, which keeps the element type available at
 * runtime.
 */
package idu.com.radio.radyoturk.preferences;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import home.HomePageConfiguration;

class PreferencesManager$2 extends TypeToken<List<HomePageConfiguration>> {
    PreferencesManager$2() {
    }
}
