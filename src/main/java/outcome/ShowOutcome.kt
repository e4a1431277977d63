/*
 * Done is the only outcome defined, a singleton compared by identity.
 */
package outcome

/** How a full-screen show ended, handed to AdController.handleAdClosed. */
sealed class ShowOutcome {
    object Done : ShowOutcome()
}
