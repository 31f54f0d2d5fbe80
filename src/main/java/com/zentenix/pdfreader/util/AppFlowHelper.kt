/*
 * Keeps one-way completion flags for setup steps (language, permission, onboarding, premium,
 * survey) in one private preferences file. Each flag reads false until its setter stores true, and
 * nothing here clears it again. Setters use the core-ktx edit block, which applies the change
 * asynchronously, so a read right after a set still sees the new value in memory.
 */
package com.zentenix.pdfreader.util

import android.content.Context
import androidx.core.content.edit

object AppFlowHelper {

    private const val KEY_FLOW_LANGUAGE = "KEY_FLOW_LANGUAGE"
    private const val KEY_FLOW_PERMISSION = "KEY_FLOW_PERMISSION"
    private const val KEY_FLOW_ONBOARD = "KEY_FLOW_ONBOARD"

    private const val KEY_FLOW_PREMIUM = "KEY_FLOW_PREMIUM"

    private const val KEY_FLOW_SURVEY = "KEY_FLOW_SURVEY"

    /**
     * Public so other code can open the same file. Renaming it would make every flag read false
     * again.
     */
    const val SHARE_PREF_NAME = "SHARE_PREF_NAME"
    /**
     * First open depends only on the language step. Once setFlowLanguageDone has run, this returns
     * false even if later steps are unfinished.
     */
    fun isFirstOpen(context: Context): Boolean {
        return !isFlowLanguageDone(context)
    }

    fun isFlowLanguageDone(context: Context): Boolean {
        return context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
            .getBoolean(KEY_FLOW_LANGUAGE, false)
    }

    fun setFlowLanguageDone(context: Context) {
        context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE).edit {
            putBoolean(KEY_FLOW_LANGUAGE, true)
        }
    }

    fun isFlowPermissionDone(context: Context): Boolean {
        return context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
            .getBoolean(KEY_FLOW_PERMISSION, false)
    }

    fun setFlowPermissionDone(context: Context) {
        context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE).edit {
            putBoolean(KEY_FLOW_PERMISSION, true)
        }
    }

    fun isFlowOnboardDone(context: Context): Boolean {
        return context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
            .getBoolean(KEY_FLOW_ONBOARD, false)
    }

    fun setFlowOnboardDone(context: Context) {
        context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE).edit {
            putBoolean(KEY_FLOW_ONBOARD, true)
        }
    }

    fun isFlowPremiumDone(context: Context): Boolean {
        return context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
            .getBoolean(KEY_FLOW_PREMIUM, false)
    }

    fun setFlowPremiumDone(context: Context) {
        context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE).edit {
            putBoolean(KEY_FLOW_PREMIUM, true)
        }
    }

    fun isFlowSurveyDone(context: Context): Boolean {
        return context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
            .getBoolean(KEY_FLOW_SURVEY, false)
    }

    fun setFlowSurveyDone(context: Context) {
        context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE).edit {
            putBoolean(KEY_FLOW_SURVEY, true)
        }
    }
}
