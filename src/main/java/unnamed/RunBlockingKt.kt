/*
 * Starts block with a BlockingEventLoop as continuation, then calls its joinBlocking.
 */
package unnamed

@SinceKotlin("1.3")
@Throws(InterruptedException::class)
public fun runBlocking(block: suspend () -> Unit) {
	val eventLoop = BlockingEventLoop()
	block.startCoroutine(eventLoop)
	eventLoop.joinBlocking()
}
