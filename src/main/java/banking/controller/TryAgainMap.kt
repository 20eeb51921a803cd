/*
 * Maps the key try_again to the value ViewUtil.setClickListener returns for the task's binding
 * button. The overridden HashMap methods only delegate to the superclass.
 */
package banking.controller

import com.melderel.utils.ViewUtil
import ui.BankingScreen

class TryAgainMap(task: AudioLoadTask) : HashMap<String, BankingScreen<Any>>() {
    override fun containsKey(key: String): Boolean {
        return super.containsKey(key)
    }

    override fun containsValue(value: BankingScreen<Any>): Boolean {
        return super.containsValue(value)
    }

    override fun remove(key: String, value: BankingScreen<Any>): Boolean {
        return super.remove(key, value)
    }

    init{
        this["try_again"] = ViewUtil.setClickListener(task.binding.button)
    }
}
