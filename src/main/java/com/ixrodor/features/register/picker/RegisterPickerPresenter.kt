/*
 * Keeps the selected role and wires the view's click signals to role changes, highlighting and
 * navigation. Creating it registers it with the view. onCreate connects all four handlers.
 * onDestroy disables the collected signals, so it must follow onCreate.
 */
package com.ixrodor.features.register.picker

import androidx.compose.runtime.internal.StabilityInferred
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.utils.isAlstonBuild
import com.ixrodor.utils.isGlobalBuild
import com.ixrodor.utils.isIndoBuild
import kotlinx.coroutines.Job

@StabilityInferred(parameters = 0)
class RegisterPickerPresenter(private val view: RegisterPickerContract.View) : RegisterPickerContract.Presenter {

    /**
     * Held in uppercase; RolePayload reads this value when continue is pressed.
     */
    var role = "STUDENT"

    /**
     * Collects every connected signal so onDestroy can disable them all at once.
     */
    private val signals: CompositeSignal = CompositeSignal()
    private val job = Job()
    init {
        view.setPresenter(this)
    }

    override fun onCreate() {

        val clickParams = view.setClickListeners()

        clickParams["continue"]?.apply {
            connect {
                // "Student".uppercase() equals "STUDENT". Example: Alston build with the default
                // role opens join class; choosing parent first, or any other build, opens
                // register.
                if(role == "Student".uppercase() && (isIndoBuild() || isAlstonBuild())){
                    view.openJoinClass()
                }else{
                    view.openRegister(RolePayload(this@RegisterPickerPresenter))
                }
            }
            signals.signals.add(this)
        }

        clickParams["chooseStudent"]?.apply {
            connect {
                role = "STUDENT"
                view.highlightStudent()
            }
            signals.signals.add(this)
        }

        clickParams["chooseParent"]?.apply {
            connect {
                role = "PARENT"
                view.highlightParent()
            }
            signals.signals.add(this)
        }

        clickParams["login"]?.apply {
            connect {
                // The role is set to PARENT before closing the screen.
                role = "PARENT"
                view.openLogin()
            }
            signals.signals.add(this)
        }

        // Other builds keep the texts from the layout.
        if (isIndoBuild() || isAlstonBuild() || isGlobalBuild()) {
            view.setStaticTexts()
        }

    }

    override fun onDestroy() {
        signals.disableAll()
    }

}
