/*
 * Plain error value pairing a numeric code with a message, exposed under three alias names.
 */
package app.net

class CoreHttpThrowable constructor(var code: Int, var msg: String){
    val message get() = msg
    val errorMsg get() = msg
    val errorMessage get() = msg

    override fun toString(): String {
        return "CoreHttpThrowable(Code=$code, Msg='$msg')"
    }
}
