/*
 * Shows a role picker with a student card and a parent card, and hands each user choice to a
 * RegisterPickerPresenter, which decides where to navigate. onCreate inflates the binding first,
 * then builds the presenter and calls its onCreate. That order matters because the presenter
 * immediately asks for click signals, and those read binding views. The two highlight methods
 * restyle both cards on every call. The student card starts highlighted, matching the presenter's
 * default "STUDENT" role.
 */
package com.ixrodor.features.register.picker

import android.os.Bundle
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.graphics.drawable.DrawableCompat
import com.ixrodor.app.R
import com.ixrodor.components.baseLayout.BaseActivity
import com.ixrodor.databinding.ActivityRegisterPickerBinding
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.joinClass.JoinClassActivity
import com.ixrodor.features.register.RegisterActivity
import com.ixrodor.signal.Signal
import com.ixrodor.utils.ActivityUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isAlstonBuild
import com.ixrodor.utils.isIndoBuild
import com.ixrodor.utils.loadDrawable

@StabilityInferred(parameters = 0)
class RegisterPickerActivity : BaseActivity(), RegisterPickerContract.View {

    companion object {
        /**
         * Returns color resource IDs, not resolved colors: first is the selected text, icon and
         * stroke color, second is the selected card background; Indo builds use the selection
         * tints, every other build uses accent and purpleTransparent.
         */
        private fun pickTintColors(): Pair<Int, Int> =
            if (isIndoBuild()) Pair(
                R.color.selectionTint,
                R.color.selectionTintBackground
            ) else Pair(
                R.color.accent,
                R.color.purpleTransparent
            )
    }

    /**
     * Must be assigned before the presenter is created, since the presenter's onCreate reads views
     * from it through setClickListeners.
     */
    private lateinit var binding: ActivityRegisterPickerBinding
    /**
     * Set twice during onCreate, first by the presenter's init calling setPresenter and then by
     * also; both assign the same instance.
     */
    private lateinit var presenter: RegisterPickerContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRegisterPickerBinding.inflate(layoutInflater)

        RegisterPickerPresenter(this).also { presenter = it }.onCreate()

        (binding.ivLogo.layoutParams as ViewGroup.MarginLayoutParams).apply {
            if (isIndoBuild()) {
                // Layout param sizes are in pixels, so these fixed sizes do not scale with screen
                // density.
                binding.ivLogo.layoutParams.width = 360
                binding.ivLogo.layoutParams.height = 213
                this.marginStart = resources.getDimension(R.dimen.padding2).toInt()
                // Reassigning layoutParams is what makes the view apply the changed margin and
                // size.
                binding.ivLogo.layoutParams = this
            }
            if (isAlstonBuild()){
                this.marginStart = resources.getDimension(R.dimen.padding2).toInt()
                binding.ivLogo.layoutParams = this
                loadDrawable(this@RegisterPickerActivity, R.drawable.ic_alston_logo, binding.ivLogo, false)
            }
        }

        highlightStudent()
        // Content is set last, so the first frame already shows the build-specific logo and the
        // student highlight.
        setContentView(binding.root)
    }

    override fun openJoinClass() {
        ActivityUtil.startActivity(JoinClassActivity::class.java, this, isFinish = true)
        // Closes the picker after starting the join-class screen.
        finish()
    }

    /**
     * Styles the parent card as selected and the student card as unselected; this mirrors
     * highlightStudent, so a style change must be made in both methods.
     */
    override fun highlightParent() {

        val tintColors = pickTintColors()

        val selectedColor = getCompatColor(tintColors.first, this)
        val selectedBackgroundColor = getCompatColor(tintColors.second, this)

        val defaultColor =
            getCompatColor(
                R.color.grayLightest,
                this
            )
        val defaultBackgroundColor =
            getCompatColor(
                R.color.transparent,
                this
            )

        binding.tvRegisterParent.setTextColor(selectedColor)
        DrawableCompat.setTint(binding.ivRegisterParent.drawable, selectedColor)
        binding.cvRegisterParent.apply {
            // Stroke width is in pixels; both cards keep a 1px outline, and only its color shows
            // the selection.
            strokeWidth = 1
            setCardBackgroundColor(selectedBackgroundColor)
            strokeColor = selectedColor
        }

        binding.tvRegisterStudent.setTextColor(defaultColor)
        DrawableCompat.setTint(binding.ivRegisterStudent.drawable, defaultColor)
        binding.cvRegisterStudent.apply {
            strokeWidth = 1
            setCardBackgroundColor(defaultBackgroundColor)
            strokeColor = defaultColor
        }
    }

    override fun openLogin() {
        // Login is reached only by closing this screen; no new activity is started.
        finish()
    }

    /**
     * The payload carries the presenter's role under "ROLE" at the moment continue is clicked.
     */
    override fun openRegister(params: RolePayload) {
        ActivityUtil.startActivity(RegisterActivity::class.java, this, params)
        finish()
    }

    override fun setPresenter(presenter: RegisterPickerContract.Presenter) {
        this.presenter = presenter
    }

    /**
     * Hides the description and fills the title, button and footer with localized strings; the
     * presenter calls this only for Indo, Alston and Global builds.
     */
    override fun setStaticTexts() {
        ViewUtil.toggleView(binding.tvRegisterDescription, false, false)
        binding.tvRegisterTitle.text = getLocalizedString(this, R.string.selectYourRole)
        binding.btnContinue.text = getLocalizedString(this, R.string.next)
        binding.tvRegisterFooter.text = getLocalizedString(this, R.string.alreadyHaveAnAccount)
    }

    /**
     * The keys must match the ones the presenter looks up exactly; a missing or misspelled key
     * leaves that control without a handler, with no error.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> =
        object : HashMap<String, Signal<Any>>() {
            init {
                put("chooseParent", ViewUtil.createClickSignal(binding.cvRegisterParent))
                put("chooseStudent", ViewUtil.createClickSignal(binding.cvRegisterStudent))
                put("continue", ViewUtil.createClickSignal(binding.btnContinue))
                put("login", ViewUtil.createClickSignal(binding.tvRegisterLogin))
            }
        }

    /**
     * Styles the student card as selected and the parent card as unselected; onCreate calls it so
     * the screen starts in the default student state.
     */
    override fun highlightStudent() {

        val tintColors = pickTintColors()

        val selectedColor = getCompatColor(tintColors.first, this)
        val selectedBackgroundColor = getCompatColor(tintColors.second, this)

        val defaultColor = getCompatColor(R.color.grayLightest, this)
        val defaultBackgroundColor = getCompatColor(R.color.transparent, this)

        binding.tvRegisterParent.setTextColor(defaultColor)
        DrawableCompat.setTint(binding.ivRegisterParent.drawable, defaultColor)
        binding.cvRegisterParent.apply {
            strokeWidth = 1
            setCardBackgroundColor(defaultBackgroundColor)
            strokeColor = defaultColor
        }

        binding.tvRegisterStudent.setTextColor(selectedColor)
        DrawableCompat.setTint(binding.ivRegisterStudent.drawable, selectedColor)
        binding.cvRegisterStudent.apply {
            strokeWidth = 1
            setCardBackgroundColor(selectedBackgroundColor)
            strokeColor = selectedColor
        }

    }

}
