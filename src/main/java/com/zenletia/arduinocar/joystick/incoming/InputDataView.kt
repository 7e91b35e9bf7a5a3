/*
 * A horizontal row that shows a grey text label followed by a small icon, where the label is
 * replaced by values that arrive as broadcasts for a chosen key. The text and icon start from XML
 * attributes. Each setter stores its value and then calls invalidateState, which pushes the stored
 * fields into the two child views. The receiver is bound to the current key through MessageManager
 * when the view attaches or the key changes, and it is released on detach. Each received intent is
 * parsed by DataMessage, and its value becomes the label text.
 */
package com.zenletia.arduinocar.joystick.incoming

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.zenletia.arduinocar.R
import com.zenletia.arduinocar.instrumentation.dpToPx
import com.zenletia.arduinocar.services.DataMessage
import com.zenletia.arduinocar.services.MessageManager
import timber.log.Timber

class InputDataView : LinearLayoutCompat {

    // --
    // region: Properties
    private var receiverAlreadyRegistered = false

    fun getKey() = _key
    /**
     * Re-registers the receiver at once, even before the view is attached, so only broadcasts for
     * the new key reach the label from then on.
     */
    fun setKey(newKey: String) {
        _key = newKey
        resetRegisterReceiver()
        invalidateState()
    }

    fun getText() = _text
    /**
     * The receiver also calls this for every incoming message, so the last value received wins.
     */
    fun setText(newText: String) {
        _text = newText
        invalidateState()
    }

    fun getIconRes() = _iconRes
    /**
     * Passing null clears the image instead of keeping the previous icon.
     */
    fun setIconRes(newIconRes: Int?) {
        _iconRes = newIconRes
        invalidateState()
    }
    // endregion


    // --
    // region: Private Properties
    private val tvLabel: AppCompatTextView = AppCompatTextView(context)
    private val ivIcon: AppCompatImageView = AppCompatImageView(context)
    /**
     * Stays empty until setKey is called, and whatever key is current is the one used when the
     * view attaches.
     */
    private var _key: String = ""
    private var _text: String = ""
    private var _iconRes: Int? = null
    /**
     * One receiver instance is reused across registrations, so unregistering by instance removes
     * it whatever key it was registered for.
     */
    private var inputReceiver: InputReceiver = InputReceiver()
    // endregion


    // --
    // region: Initialization
    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(attrs, defStyle)
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        // Load attributes
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.InputDataView, defStyle, 0
        )

        _text = typedArray.getString(R.styleable.InputDataView_text) ?: ""
        // getResourceId returns the -1 default when android:src is absent, so only a real resource
        // id is stored and _iconRes otherwise stays null.
        val iconResValue = typedArray.getResourceId(R.styleable.InputDataView_android_src, -1)
        if (iconResValue != -1) {
            _iconRes = iconResValue
        }

        // The styled attribute array must be recycled once it has been read.
        typedArray.recycle()

        // Update ui from attributes
        invalidateState()

        orientation = HORIZONTAL
        gravity = Gravity.END or Gravity.CENTER_VERTICAL

        // Text
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        tvLabel.setTextColor(Color.parseColor("#a1a1a1"))
        tvLabel.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        // Icon
        val iconW = 20f.dpToPx(context)
        val iconH = 30f.dpToPx(context)
        val iconLayoutParams = LayoutParams(iconW, iconH).apply {
            marginStart = 4f.dpToPx(context)
        }
        ivIcon.let {
            it.layoutParams = iconLayoutParams
            // This image is temporary: the invalidateState call at the end of init replaces it
            // with _iconRes, or clears it when no icon was given.
            it.setImageResource(R.drawable.temperature)
        }

        addView(tvLabel)
        addView(ivIcon)

        invalidateState()
    }

    /**
     * Mirrors the stored fields into the child views, so any path that changes a field must call
     * it afterwards.
     */
    private fun invalidateState() {
        tvLabel.text = _text

        val currentIcon = _iconRes
        if (currentIcon != null) {
            ivIcon.setImageResource(currentIcon)
        } else {
            ivIcon.setImageDrawable(null)
        }
    }

    /**
     * Re-register receiver for the current key
     */
    private fun resetRegisterReceiver() {
        // Unregistering first avoids keeping a second registration of the same receiver under the
        // old key.
        if (receiverAlreadyRegistered) {
            unregisterReceiver()
        }
        registerReceiver()
        receiverAlreadyRegistered = true
    }

    private fun registerReceiver() {
        Timber.d("registerReceiver() for key:$_key")
        MessageManager.registerInReceiver(context, getKey(), inputReceiver)
    }

    private fun unregisterReceiver() {
        Timber.d("unregisterReceiver() for key:$_key")
        MessageManager.unregisterReceiver(context, inputReceiver)
    }
    // endregion


    // --
    // region: Overrided methods
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registers on each attach, so a view that is detached and reattached starts receiving
        // again for its current key.
        resetRegisterReceiver()
    }

    override fun onDetachedFromWindow() {
        // Stops updates while the view is off screen, so the receiver no longer changes a detached
        // view.
        unregisterReceiver()
        super.onDetachedFromWindow()
    }
    // endregion


    // --
    // region: Receiver class
    inner class InputReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent, or one for which DataMessage.fromIntent yields null, is ignored and
            // leaves the label as it was.
            intent?.let { DataMessage.fromIntent(it) }?.let {
                setText(it.value)
            }
        }
    }
    // endregion
}
