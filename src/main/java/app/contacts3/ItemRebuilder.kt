package app.contacts3

import app.contacts2.PhoneContact

/**
 * Mode 0 replaces type (Int); other modes replace the text, the number (String).
 */
class ItemRebuilder(private val callback:(PhoneContact)->Unit, private val item:PhoneContact, private val mode:Int) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when(mode){
            0 ->  callback(item.copy(type = it as Int))
            else ->  callback(item.copy(number = it as String))
        }
    }
}
