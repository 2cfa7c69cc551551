/*
 * Persists a chosen integer duration in default shared preferences, mapping between list positions
 * and the program_duration_values resource array. The saved value is stored, not its index.
 */
package com.dortevan.reuters.providers

import android.content.Context
import android.preference.PreferenceManager
import com.dortevan.reuters.cnjp.R

class ProgramDurationPrefs(private val context: Context) {
  private val defaultDuration: Int = 30
  private val prefKey: String =
    ProgramDurationPrefs.DurationKeys.getPrefKey(context)

  fun getSavedDuration(): Int {
    val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    // Returns 30 when nothing has been saved yet.
    return prefs.getInt(prefKey, defaultDuration)
  }

  fun getDurationLabels(): List<String> {
    val labels = context.resources.getStringArray(R.array.program_durations)
    return labels.toList()
  }

  fun getDurationValue(index: Int): Int {
    val values: List<Int> = getDurationValues()
    // An index outside the value array throws IndexOutOfBoundsException.
    val value = values[index]

    return value
  }

  fun getDurationValues(): List<Int> {
    val values = context.resources.getIntArray(R.array.program_duration_values)
    return values.toList()
  }

  fun indexOfDuration(duration: Int): Int {
    val values = getDurationValues()
    // Returns -1 when the duration is absent from the array, for example a default of 30 that the
    // array does not contain.
    return values.indexOf(duration)
  }

  fun saveDuration(index: Int) {
    val value = getDurationValue(index)
    val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    prefs.edit().putInt(prefKey, value).apply()
  }

  companion object DurationKeys {
    fun getPrefKey(context: Context): String {
      return context.getString(R.string.pref_key_program_duration)
    }
  }
}
