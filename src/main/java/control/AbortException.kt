package control

import java.util.concurrent.CancellationException

/** Stops a stream early; `owner` is the collector that asked for it. */
class AbortException(@JvmField val owner: Any) : CancellationException("Flow was aborted, no more elements needed")
