package listeners

/**
 * Asks whether the user has ticked the login agreement; the check itself may prompt the user.
 */
fun interface AgreementChecker {
    fun checkAgreement(): Boolean
}
