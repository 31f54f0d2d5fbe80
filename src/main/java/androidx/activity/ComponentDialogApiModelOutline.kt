/*
 * Groups static helpers that each make one platform constructor call, cast, property read or
 * property write, so callers touch these newer types only through these methods. The members share
 * no state and need no call order.
 */
package androidx.activity

import android.app.NotificationChannel
import android.content.res.Configuration
import android.view.WindowInsetsAnimationControlListener
import android.view.autofill.AutofillManager
import android.view.inspector.InspectionCompanion
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

/** Outlined calls to platform APIs that only exist on newer API levels. */
object ComponentDialogApiModelOutline {
    @JvmStatic
    fun createNotificationChannel(
        channelId: String?,
        name: CharSequence?,
        importance: Int
    ): NotificationChannel {
        return NotificationChannel(channelId, name, importance)
    }

    @JvmStatic
    fun asWindowInsetsAnimationControlListener(`object`: Any?): WindowInsetsAnimationControlListener {
        // The unchecked cast throws at once if the argument is null or of another type, and the
        // same holds for the other two cast helpers.
        return `object` as WindowInsetsAnimationControlListener
    }

    @JvmStatic
    fun asAutofillManagerAutofillCallback(`object`: Any?): AutofillManager.AutofillCallback {
        return `object` as AutofillManager.AutofillCallback
    }

    @JvmStatic
    fun createUninitializedPropertyMapException(): InspectionCompanion.UninitializedPropertyMapException {
        return InspectionCompanion.UninitializedPropertyMapException()
    }

    @JvmStatic
    fun asOnBackInvokedCallback(`object`: Any?): OnBackInvokedCallback {
        return `object` as OnBackInvokedCallback
    }

    @JvmStatic
    fun getOnBackInvokedDispatcher(componentDialog: ComponentDialog): OnBackInvokedDispatcher {
        // Reads the dispatcher straight from the dialog's property and returns it unchanged.
        return componentDialog.onBackInvokedDispatcher
    }

    @JvmStatic
    fun setColorMode(`object`: Configuration, i: Int) {
        // Writes the integer into the given Configuration in place with no range check, so the
        // caller's object is changed.
        `object`.colorMode = i
    }
}
