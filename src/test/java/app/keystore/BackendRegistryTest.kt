/*
 * Exercises the constructor overloads of BackendRegistry, each of which builds a different helper:
 * an AES-CMAC calculator, a key-parameter builder and a two-way enum converter. Others are a
 * backend-factory lookup over manifest metadata, a reflective instance factory, a filtering flow
 * and an auth-token key registration. Neighbouring pieces are covered too: MessagingRpc's resend,
 * PendingTasks bookkeeping, insets merging in m_2, a field store helper and a scheduler provider.
 * The helpers run suspend code synchronously and capture thrown exceptions so their type and
 * message can be asserted.
 */
package app.keystore

import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.graphics.Insets
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.viewpager.widget.m_2
import app.auth.AuthToken
import app.auth.TokenHandler
import app.plugin.PluginBridge
import app.provider.ValueSupplier
import app.transport.EventStore
import callback.StepFunction
import com.google.android.datatransport.cct.CctBackendFactory
import config.DetailsType
import config.HandlerType
import config.TokenHandlerDetails
import control.AbortException
import flow.Collector
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.*
import java.util.concurrent.*
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import messaging.MessagingRpc
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import params.KeyVariant
import scheduling.EventStoreConfig
import scheduling.SQLiteEventStore
import tasks.CompletionSource
import typing.TypeRef
import util.Checks

@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalStdlibApi::class)
class BackendRegistryTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private fun hex(s: String) = HexFormat.of().parseHex(s)
    /**
     * Returns whatever block throws. The AssertionError raised when block does not throw is
     * rethrown by the first catch, so a silent block fails the test instead of being returned.
     */
    private fun fails(block: () -> Any?): Throwable = try { block(); throw AssertionError("no exception") } catch (e: AssertionError) { throw e } catch (e: Throwable) { e }

    @Test
    fun cmacGivesRfc4493TagsCutToLength() {
        // Takes the JCE provider that serves AESCMAC, so BackendRegistry computes over that same
        // provider.
        val provider = javax.crypto.Mac.getInstance("AESCMAC").provider
        val mac = BackendRegistry(hex("2b7e151628aed2a6abf7158809cf4f3c"), provider)
        val msg = hex("6bc1bee22e409f96e93d7e117393172a")
        // compute(n, msg) returns the first n bytes of the CMAC tag; 16 gives the full tag of this
        // one-block message.
        assertArrayEquals(hex("070a16b46b4d4144f79bdd9dd04a287c"), mac.compute(16, msg))
        // An empty message still yields a tag, here cut to its first 8 bytes.
        assertArrayEquals(hex("bb1d6929e9593728"), mac.compute(8, ByteArray(0)))
        // A length above the 16-byte block size throws InvalidAlgorithmParameterException.
        assertTrue(fails { mac.compute(17, msg) } is InvalidAlgorithmParameterException)
        // With fipsOnly set, even construction fails. The finally block restores the shared static
        // flag so later tests are unaffected.
        Checks.fipsOnly = true
        try {
            assertTrue(fails { BackendRegistry(ByteArray(16), provider) } is GeneralSecurityException)
        } finally { Checks.fipsOnly = false }
    }

    @Test
    fun keyParametersNeedSizeAndVariant() {
        // buildParameters checks key size before variant, so the two messages appear in that
        // order.
        val params = BackendRegistry(9)
        assertEquals("Key size is not set", fails { params.buildParameters() }.message)
        // 24 is refused while 32 and 16 are accepted, and the later setKeySize(16) replaces 32.
        assertTrue(fails { params.setKeySize(24) } is InvalidAlgorithmParameterException)
        params.setKeySize(32)
        assertEquals("Variant is not set", fails { params.buildParameters() }.message)
        params.setKeySize(16)
        val variant = KeyVariant("TINK")
        // The built parameters hold this same variant instance.
        params.secondary = variant
        val built = params.buildParameters()!!
        assertEquals(16, built.keySizeBytes)
        assertSame(variant, built.variant)
    }

    @Test
    fun protoEnumConvertsBothWays() {
        // There is one map per direction, and a value missing from the relevant map throws with
        // its name in the message, e.g. DAYS or d.
        val conv = BackendRegistry(mapOf(TimeUnit.SECONDS to "s"), 0, mapOf("s" to TimeUnit.SECONDS))
        assertEquals("s", conv.fromProtoEnum(TimeUnit.SECONDS))
        assertEquals(TimeUnit.SECONDS, conv.toProtoEnum("s"))
        assertEquals("Unable to convert proto enum: DAYS", fails { conv.fromProtoEnum(TimeUnit.DAYS) }.message)
        assertEquals("Unable to convert object enum: d", fails { conv.toProtoEnum("d") }.message)
    }

    @Test
    fun findFactoryReadsManifestBackends() {
        // Over the test application's manifest, "cct" resolves to a CctBackendFactory and an
        // unknown name gives null.
        val discovery = BackendRegistry(app)
        assertTrue(discovery.findFactory("cct") is CctBackendFactory)
        assertNull(discovery.findFactory("other"))
    }

    @Test
    fun findFactorySplitsNamesAndSkipsMissingClasses() {
        val info = app.packageManager.getServiceInfo(android.content.ComponentName(app,
            com.google.android.datatransport.runtime.backends.TransportBackendDiscovery::class.java), PackageManager.GET_META_DATA)
        // Only string values under "backend:" keys count. " a, ,b " splits on commas, is trimmed
        // and loses the blank, giving names a and b. An unloadable class, a non-prefixed key and
        // an int value all yield nothing.
        info.metaData = Bundle().apply {
            putString("backend:" + CctBackendFactory::class.java.name, " a, ,b ")
            putString("backend:no.such.Factory", "gone")
            putString("other:x", "c")
            putInt("backend:y", 1)
        }
        shadowOf(app.packageManager).addOrUpdateService(info)
        val discovery = BackendRegistry(app)
        assertTrue(discovery.findFactory("a") is CctBackendFactory)
        assertTrue(discovery.findFactory("b") is CctBackendFactory)
        // Replacing the metadata drops the original "cct" entry.
        assertNull(discovery.findFactory("cct"))
        assertNull(discovery.findFactory("gone"))
        assertNull(discovery.findFactory("c"))
        shadowOf(app.packageManager).removeService(info.componentName)
        // With the service entry removed, lookup returns null rather than throwing.
        assertNull(BackendRegistry(app).findFactory("cct"))
    }

    /**
     * NoArgs offers only a private no-arg constructor and OneArg none at all, covering
     * instanceFactory's two ways of creating a plain class.
     */
    class NoArgs private constructor() { val made = true }
    class OneArg(val n: Int)

    /**
     * Builds an instance factory for type and constructs one at once; fallback permits classes
     * without a usable constructor.
     */
    private fun make(type: java.lang.reflect.Type, fallback: Boolean = false) =
        BackendRegistry(ArrayList<Any>(), 5, HashMap<Any, Any>()).instanceFactory(TypeRef(type), fallback)!!.construct()

    @Test
    fun instanceFactoryBuildsCollectionsMapsAndClasses() {
        /**
         * EnumSet and EnumMap need their enum type from the type arguments, so full generic types
         * come from typeOf.
         */
        assertTrue(make(typeOf<EnumSet<TimeUnit>>().javaType) is EnumSet<*>)
        assertTrue(make(typeOf<EnumMap<TimeUnit, String>>().javaType) is EnumMap<*, *>)
        assertTrue((make(NoArgs::class.java) as NoArgs).made)
        /**
         * Interfaces map to default classes: List to ArrayList, Set to LinkedHashSet, SortedSet to
         * TreeSet, and Queue to ArrayDeque.
         */
        assertEquals(ArrayList::class.java, make(typeOf<MutableList<String>>().javaType).javaClass)
        assertEquals(LinkedHashSet::class.java, make(Set::class.java).javaClass)
        assertEquals(TreeSet::class.java, make(SortedSet::class.java).javaClass)
        assertEquals(java.util.ArrayDeque::class.java, make(Queue::class.java).javaClass)
        /**
         * Maps choose by key type: String keys give json.OrderedTreeMap and Long keys
         * LinkedHashMap. Sorted and concurrent interfaces get TreeMap, ConcurrentHashMap and
         * ConcurrentSkipListMap.
         */
        assertEquals(json.OrderedTreeMap::class.java, make(typeOf<MutableMap<String, Int>>().javaType).javaClass)
        assertEquals(LinkedHashMap::class.java, make(typeOf<MutableMap<Long, Int>>().javaType).javaClass)
        assertEquals(TreeMap::class.java, make(SortedMap::class.java).javaClass)
        assertEquals(ConcurrentHashMap::class.java, make(ConcurrentMap::class.java).javaClass)
        assertEquals(ConcurrentSkipListMap::class.java, make(ConcurrentNavigableMap::class.java).javaClass)
    }

    @Test
    fun instanceFactoryErrorsAndFallback() {
        // A raw EnumSet carries no element type, so creation fails with "Invalid EnumSet type".
        assertTrue(fails { make(EnumSet::class.java) }.message!!.startsWith("Invalid EnumSet type"))
        // For an interface or abstract class, the thrown message equals instantiationError's text
        // for that class.
        assertEquals(BackendRegistry.instantiationError(Runnable::class.java), fails { make(Runnable::class.java) }.message)
        assertTrue(BackendRegistry.instantiationError(Runnable::class.java)!!.startsWith("Interfaces can't be instantiated!"))
        assertEquals(BackendRegistry.instantiationError(Number::class.java), fails { make(Number::class.java) }.message)
        assertTrue(BackendRegistry.instantiationError(Number::class.java)!!.startsWith("Abstract classes can't be instantiated!"))
        // OneArg gets no instantiationError yet still fails without fallback. With fallback it is
        // created with n equal to 0.
        assertNull(BackendRegistry.instantiationError(OneArg::class.java))
        assertTrue(fails { make(OneArg::class.java) }.message!!.startsWith("Unable to create instance of class " + OneArg::class.java.name))
        assertEquals(0, (make(OneArg::class.java, true) as OneArg).n)
    }

    @Test
    fun pagerTakesSmallestChildInsets() {
        val pager = m_2(app)
        val calls = IntArray(1)
        // Each child replaces the system-window insets with its own. The merged result takes each
        // edge's minimum: left min(5,10)=5, top min(20,15)=15, right 30, bottom min(40,1)=1.
        for (edges in listOf(Insets.of(5, 20, 30, 40), Insets.of(10, 15, 30, 1))) {
            pager.addView(View(app).apply { setOnApplyWindowInsetsListener { _, i ->
                calls[0]++; WindowInsets.Builder(i).setSystemWindowInsets(edges).build() } })
        }
        val given = WindowInsets.Builder().setSystemWindowInsets(Insets.of(10, 20, 30, 40)).build()
        assertEquals(Insets.of(5, 15, 30, 1), pager.dispatchApplyWindowInsets(given).systemWindowInsets)
        val before = calls[0]
        // Already consumed insets come back consumed, and no child listener runs, since calls is
        // unchanged.
        assertTrue(pager.dispatchApplyWindowInsets(WindowInsets.CONSUMED).isConsumed)
        assertEquals(before, calls[0])
    }

    private fun <T> drive(block: suspend () -> T): Result<T> {
        var out: Result<T>? = null
        // The continuation stores the Result as soon as block finishes. Blocks passed here must
        // complete without suspending, or out is still null at the return.
        block.startCoroutine(Continuation(EmptyCoroutineContext) { out = it })
        return out!!
    }

    private fun collected(step: (Any?) -> Boolean, downstream: (Any?) -> Unit = {}): MutableList<Any?> {
        val seen = ArrayList<Any?>()
        // The flow reads the values 1, 2, 3, 1 through step. Values pass while step returns true,
        // and the first false ends collection without an error.
        val flow = BackendRegistry(PendingTasks(listOf(1, 2, 3, 1)), 0, object : StepFunction {
            override suspend fun invoke(value: Any?) = step(value)
        })
        drive { flow.collect(object : Collector { override suspend fun emit(value: Any?) { downstream(value); seen += value } }) }.getOrThrow()
        return seen
    }

    @Test
    fun flowForwardsWhileStepAllowsAndEndsOnItsAbort() {
        // step rejects 3, so 1 and 2 pass and the trailing 1 is never reached.
        assertEquals(listOf(1, 2), collected({ (it as Int) < 3 }))
        assertEquals(listOf(1, 2, 3, 1), collected({ true }))
        val other = AbortException("other")
        // An AbortException thrown by the downstream collector propagates as the same instance
        // instead of ending the flow quietly.
        assertSame(other, fails { collected({ true }, { if (it == 2) throw other }) })
    }

    @Test
    fun messengerReplyMakesRequestGoOutAgain() {
        var calls = 0
        // The fake transport counts its calls and adds a "google.messenger" string only to the
        // first reply. That reply makes send issue the request again, so the first result carries
        // n=2.
        val rpc = MessagingRpc { Bundle().apply { putInt("n", ++calls); if (calls == 1) putString("google.messenger", "m") } }
        val first = rpc.send(Bundle())
        assertEquals(2, (first.getOrNull() as Bundle).getInt("n"))
        // The second send gets a plain reply at once, so n=3 and the transport has been called
        // three times in total.
        val second = rpc.send(Bundle())
        assertEquals(3, (second.getOrNull() as Bundle).getInt("n"))
        assertEquals(3, calls)
        val down = IllegalStateException("down")
        // A throwing transport yields a failed task that holds the same exception, not a thrown
        // one.
        val failed = MessagingRpc { throw down }.send(Bundle())
        assertFalse(failed.isSuccess)
        assertSame(down, failed.exception)
    }

    @Test
    fun finishedSourceLeavesPending() {
        val tasks = PendingTasks()
        val done = CompletionSource()
        val running = CompletionSource()
        tasks.track(done)
        tasks.track(running)
        // track keys each source's task under its source. A failed completion removes it from
        // pending just as success would, leaving only the running source.
        assertEquals(2, tasks.pending.size)
        done.task.setException(IllegalStateException())
        assertEquals(setOf(running), tasks.pending.keys)
    }

    @Test
    fun authTokenKeyRegisteredOncePerKey() {
        val u = UUID.randomUUID().toString()
        val handler = TokenHandler(TokenHandlerDetails(DetailsType.DEFAULT, listOf(u)), listOf("a", "b"), listOf("c"),
            listOf(listOf("d")), listOf(listOf("e", "f")), HandlerType.DEFAULT)
        // The key joins each list with ", " and then concatenates the pieces: "a, b" + "c" + "d" +
        // "e, f" + "DEFAULT" + u + "DEFAULT". After construction, lookup returns that key's
        // hashCode.
        val key = "a, bcde, fDEFAULT${u}DEFAULT"
        assertNull(TokenKeyRegistry.lookup(key))
        val reg = BackendRegistry(AuthToken(handler))
        assertEquals(key.hashCode(), TokenKeyRegistry.lookup(key))
        assertSame(handler.details, reg.handlerDetails())
        assertSame(HandlerType.DEFAULT, reg.handlerType())
        // After u itself is registered, building the same handler again leaves lookup(u) null,
        // while a handler whose value is u + "x" makes it non-null.
        TokenKeyRegistry.register(u)
        BackendRegistry(AuthToken(handler))
        assertNull(TokenKeyRegistry.lookup(u))
        BackendRegistry(AuthToken(TokenHandler(TokenHandlerDetails(DetailsType.DEFAULT, listOf(u + "x")), null, null, null, null, HandlerType.DEFAULT)))
        assertNotNull(TokenKeyRegistry.lookup(u))
        // AuthToken(null) registers the key "DEFAULTDEFAULT" and reports default details with null
        // values and the default handler type.
        val plain = BackendRegistry(AuthToken(null))
        assertNotNull(TokenKeyRegistry.lookup("DEFAULTDEFAULT"))
        assertEquals(DetailsType.DEFAULT, plain.handlerDetails()!!.type)
        assertNull(plain.handlerDetails()!!.values)
        assertEquals(HandlerType.DEFAULT, plain.handlerType())
    }

    @Test
    fun storeWithNumberSetsBoth() {
        val entry = Entry()
        val item = Item()
        // store sets both the item and the long on the entry.
        BackendRegistry.store(entry, item, 7L)
        assertSame(item, entry.item)
        assertEquals(7L, entry.number)
    }

    @Test
    fun schedulerProviderBuildsOverEventStore() {
        // The PluginBridge arguments supply the context and the package name. get builds an
        // SQLiteEventStore over an EventStore with the shared default config, whose clocks have
        // kinds 16 and 15.
        val provider = BackendRegistry(PluginBridge(ValueSupplier { app }, 0), 0, PluginBridge(app.packageName, 10))
        val scheduler = provider.get() as SQLiteEventStore
        assertTrue(scheduler.store is EventStore)
        assertSame(EventStoreConfig.defaults, scheduler.config)
        assertEquals(app.packageName, scheduler.packageName.get())
        assertEquals(listOf(16, 15), listOf(scheduler.wallClock.kind, scheduler.monotonicClock.kind))
    }
}
