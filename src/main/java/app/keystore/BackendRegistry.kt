/*
 * A multi-role class whose constructor picks a role, records it in typeId and fills two untyped
 * slots, primary and secondary, that the role's methods later cast back to concrete types. The
 * roles are: AES-CMAC computation, flow collection with early abort, messaging task continuation,
 * pending-task cleanup, key parameter building, event store supply, reply encoding, token handler
 * lookups, enum mapping, transport backend discovery from service metadata, instance factory
 * selection for reflective object creation, and pager inset dispatch. A method only works on an
 * instance whose slots hold the types it casts to, so calling it on an instance built for another
 * role fails with a cast or null error. The companion holds byte-mixing state machines that
 * transform arrays in place, and bit spread and pack helpers used while building the token key.
 */
package app.keystore

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.m_2
import callback.StepFunction
import app.channel.JsonMethodCodec
import app.channel.MessageChannel
import channel.ResultCallback
import checks.Decoder
import checks.Unreachable
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import app.auth.AuthToken
import config.DetailsType
import config.HandlerType
import app.auth.TokenHandler
import config.TokenHandlerDetails
import control.AbortException
import crypto.MacFunction
import defaults.CollectionFactory
import app.provider.ValueSupplier
import engine.BinaryReply
import app.messaging.Messenger
import engine.SharedCallback
import errors.Failures
import exec.InlineExecutor
import factories.ErrorFactory
import flow.Collector
import flow.ForwardingCollector
import flow.Stream
import graphics.EdgeInsets
import insets.CompatViews
import insets.InsetsApplier
import insets.InsetsBuilder
import insets.InsetsBuilder29
import insets.InsetsBuilder30
import insets.InsetsBuilderLegacy
import insets.InsetsListener
import insets.InsetsState
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.Provider
import java.util.ArrayDeque
import java.util.Collections
import java.util.EnumMap
import java.util.EnumSet
import java.util.Objects
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.locks.ReentrantLock
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import json.DequeFactory
import json.EnumCollectionFactory
import json.InstanceFactory
import json.OrderedTreeMap
import json.TypeUtils
import messaging.MessagingRpc
import params.KeyVariant
import params.KeyParameters
import app.keystore.CallbackAdapter
import reflection.ReflectionUtil
import app.transport.EventStore
import scheduling.EventStoreConfig
import scheduling.SQLiteEventStore
import support.ReflectiveFactory
import tasks.CompletionSource
import tasks.ContinuationEntry
import tasks.TaskDoneListener
import tasks.TaskResult
import tasks.TaskStep
import tasks.WorkRequest
import text.Joiner
import typing.TypeRef
import util.Checks

/**
 * Implements several single-method interfaces at once, so a caller sees one role while the others
 * stay dormant; which one is usable depends on the constructor that filled primary and secondary.
 */
class BackendRegistry : InsetsListener, ValueSupplier, Stream, MacFunction, ResultCallback, TaskStep,
    TaskDoneListener {
    /**
     * Role tag fixed at construction; toString is the one member here that branches on it,
     * printing the map for tag 5.
     */
    @JvmField
    val typeId: Int
    /**
     * First untyped slot; its type depends on the role, for example a Rect for the pager role, a
     * SecretKeySpec for CMAC, or an Int key size once setKeySize has run.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Second untyped slot; for example the CMAC Provider, the backend name map cached by
     * findFactory, or the KeyVariant read by buildParameters.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Builds a text key from the token's handler and registers it once, keeping the token in
     * primary and the handler, possibly null, in secondary for handlerDetails and handlerType.
     */
    constructor(token: AuthToken) {
        typeId = 7
        primary = token
        val handler = token.handler
        this.secondary = handler
        
        val key: String
        
        // The key is the plain concatenation, with no separators, of the first and second sets,
        // every group of both group lists, the details type name, the details values and the
        // handler type name, so sets "a" and "b" followed by type names "X" and "Y" give "abXY".
        if (handler != null) {
            val details = handler.details
            val builder = StringBuilder()
            
            val firstSet = handler.firstSet
            val firstText: String
            // A null set does not stop key building; a text produced by TokenHandler.decode from
            // fixed bytes is appended at its place.
            if (firstSet != null) {
                firstText = Joiner.join(firstSet, null, null, null, null, 63)
            } else {
                val firstBytes = ByteArray(0)
                packOdd(spreadWord(1900056592L) + spreadWord(57L))
                TokenHandler.decode(firstBytes, ByteArray(0))
                firstText = String(firstBytes, java.nio.charset.StandardCharsets.UTF_8).intern()
            }
            builder.append(firstText)

            val secondSet = handler.secondSet
            val secondText: String
            if (secondSet != null) {
                secondText = Joiner.join(secondSet, null, null, null, null, 63)
            } else {
                // The four data bytes and eight key bytes are filled partly through spreadWord,
                // packOdd and packEven before TokenHandler.decode rewrites secondBytes in place
                // and the result becomes the second text.
                val secondBytes = ByteArray(4)
                val seed = spreadWord(-946833582L) + spreadWord(-58L) + 6148914691236517205L
                val offset = ((packOdd(seed).toInt() and 0x1e25a0) + 1610612835).toLong()
                val indexBits = spreadWord(1612588515L) + spreadWord(offset)
                secondBytes[packEven(indexBits).toInt()] = 53
                secondBytes[1] = 67
                secondBytes[2] = 99
                secondBytes[3] = 114
                val secondKey = ByteArray(8)
                secondKey[0] = 114
                val keyIndexBits = spreadWord(83886594L) + spreadWord(1L) + 6148914691236517205L
                secondKey[(packOdd(keyIndexBits).toInt() + 1086402760) xor 0x45c132ca] = 6
                secondKey[2] = 37
                secondKey[3] = 5
                secondKey[4] = 73
                val keyValueBits = spreadWord(17314336L) + spreadWord(57L)
                secondKey[5] = (((packOdd(keyValueBits).toInt() or 0x10a0430) + 268759810) xor 0x110ef75c).toByte()
                secondKey[6] = 126
                secondKey[7] = -33
                TokenHandler.decode(secondBytes, secondKey)
                secondText = String(secondBytes, java.nio.charset.StandardCharsets.UTF_8).intern()
            }
            builder.append(secondText)

            // Each group is joined on its own and appended in list order, so the order of the list
            // changes the key.
            val firstGroups = handler.firstGroups
            if (firstGroups != null) {
                for (set in firstGroups) {
                    builder.append(Joiner.join(set, null, null, null, null, 63))
                }
            } else {
                val groupBytes = ByteArray(0)
                TokenHandler.decode(groupBytes, ByteArray(0))
                builder.append(String(groupBytes, java.nio.charset.StandardCharsets.UTF_8).intern())
            }

            val secondGroups = handler.secondGroups
            if (secondGroups != null) {
                for (set in secondGroups) {
                    builder.append(Joiner.join(set, null, null, null, null, 63))
                }
            } else {
                val groupBytes = ByteArray(0)
                TokenHandler.decode(groupBytes, ByteArray(0))
                builder.append(String(groupBytes, java.nio.charset.StandardCharsets.UTF_8).intern())
            }

            // The details type name comes after all groups and before the details values, and the
            // handler type name closes the key.
            builder.append(details.type.name)
            
            val values = details.values
            if (values != null) {
                builder.append(Joiner.join(values, null, null, null, null, 63))
            } else {
                val valueBytes = ByteArray(0)
                TokenHandler.decode(valueBytes, ByteArray(0))
                builder.append(String(valueBytes, java.nio.charset.StandardCharsets.UTF_8).intern())
            }

            builder.append(handler.type.name)
            key = builder.toString()
            val trailingBytes = ByteArray(0)
            TokenHandler.decode(trailingBytes, ByteArray(0))
            String(trailingBytes, StandardCharsets.UTF_8).intern()
        } else {
            // Without a handler, the key comes entirely from DefaultTokenKey.
            key = DefaultTokenKey.keyFor(token)
        }

        // Registration happens only when the key is not known yet, so two tokens yielding the same
        // key register it once; refresh and commit follow register in that order.
        if (TokenKeyRegistry.lookup(key) == null) {
            TokenKeyRegistry.register(key)
            TokenKeyRegistry.refresh()
            TokenKeyRegistry.commit()
        }
    }

    /**
     * The first argument lands in secondary and the second in primary, the reverse of the other
     * generic constructor.
     */
    constructor(secondValue: Any?, firstValue: Any?, kind: Int, marker: Boolean) {
        typeId = kind
        secondary = secondValue
        primary = firstValue
    }

    /**
     * Only secondary is set; primary stays null for this role.
     */
    constructor(owner: Owner) {
        typeId = 14
        this.secondary = owner
    }

    /**
     * Every kind except 9 gets a lock in primary and an empty HashMap in secondary, the map
     * toString prints for kind 5; kind 9 leaves both slots null.
     */
    constructor(kind: Int) {
        typeId = kind
        if (kind != 9) {
            primary = ReentrantLock()
            secondary = HashMap<Any?, Any?>(15)
        }
    }

    constructor(tasks: PendingTasks, source: CompletionSource) {
        typeId = 16
        primary = source
        // Fails on a null tasks object after primary is already set, so no half-built instance
        // escapes.
        Objects.requireNonNull(tasks)
        secondary = tasks
    }

    constructor(firstValue: Any?, kind: Int, secondValue: Any?) {
        typeId = kind
        primary = firstValue
        secondary = secondValue
    }

    /**
     * Opens a JSON method channel named flutter/localization and routes its incoming calls to a
     * CallHandler that points back at this instance.
     */
    constructor(messenger: Messenger) {
        typeId = 10
        // The handler is created before the channel and registered only after the channel is
        // stored in primary, so primary is in place once calls can arrive.
        val handler = CallHandler(this, 16)
        val channel = MessageChannel(messenger, "flutter/localization", JsonMethodCodec.INSTANCE)
        primary = channel
        channel.setHandler(handler)
    }

    /**
     * Prepares AES-CMAC: keyBytes become an AES SecretKeySpec in primary, and the provider is kept
     * in secondary for compute's Mac lookup.
     */
    constructor(keyBytes: ByteArray, provider: Provider) {
        typeId = 3
        // Checks.isAvailable(1) gates construction; when it reports false, Failures.raise is
        // called with the FIPS message before the key is stored.
        if (!Checks.isAvailable(1)) {
            Failures.raise("Cannot use AES-CMAC in FIPS-mode, as BoringCrypto module is not available")
        }
        primary = SecretKeySpec(keyBytes, "AES")
        this.secondary = provider
    }

    constructor(messenger: Messenger, packageManager: PackageManager) {
        typeId = 11
        // The channel is not kept; only the adapter holds it after setHandler, while primary keeps
        // the package manager.
        val adapter = CallbackAdapter(this, 18)
        primary = packageManager
        MessageChannel(messenger, "flutter/processtext", JsonMethodCodec.INSTANCE).setHandler(adapter)
    }

    /**
     * A null secondary marks the backend map as not loaded yet; findFactory fills it on its first
     * call.
     */
    constructor(context: Context) {
        typeId = 6
        secondary = null
        primary = context
    }

    constructor(pager: m_2) {
        typeId = 2
        secondary = pager
        // One Rect is created per instance and reused by every onInsets call as the running
        // minimum.
        primary = Rect()
    }

    /**
     * Truncates a full AES-CMAC tag to outputLength bytes; for outputLength 10 it returns the
     * first 10 of the 16 tag bytes.
     */
    override fun compute(outputLength: Int, input: ByteArray): ByteArray {
        // An AES-CMAC tag is 16 bytes, so a longer output cannot be served; a negative length gets
        // past this check and fails in Arrays.copyOf.
        if (outputLength > 16) {
            throw java.security.InvalidAlgorithmParameterException("outputLength must not be larger than 16")
        }
        // A new Mac is obtained and keyed on every call, so calls do not share Mac state.
        val mac = Mac.getInstance("AESCMAC", secondary as java.security.Provider)
        mac.init(primary as javax.crypto.spec.SecretKeySpec)
        val result = mac.doFinal(input)
        
        // The array is copied only when lengths differ; at 16 the Mac's own result array is
        // returned.
        return if (outputLength != result.size) {
            java.util.Arrays.copyOf(result, outputLength)
        } else {
            result
        }
    }

    override suspend fun collect(collector: Collector) {
        val upstream = primary as PendingTasks
        // Every element passes through the step function wrapped by ForwardingCollector before it
        // reaches collector.
        val forwarding = ForwardingCollector(secondary as StepFunction, collector)
        try {
            upstream.collect(forwarding)
        } catch (e: AbortException) {
            // Only an abort raised by this call's own forwarding collector ends collection
            // quietly; aborts from other collectors, matched by identity, propagate.
            if (e.owner !== forwarding) {
                throw e
            }
        }
    }

    /**
     * Continues a messaging task: unless the prior result is a Bundle holding "google.messenger",
     * it returns the task unchanged, otherwise it issues a new request with the stored data and
     * returns a TaskResult that completes when that request does.
     */
    override fun apply(task: WorkRequest): Any? {
        val rpc = primary as MessagingRpc
        val data = secondary as Bundle
        
        // A failed task is handed on as is, so its error reaches the caller untouched.
        if (!task.isSuccess) {
            return task
        }
        
        val bundle = task.getOrNull() as Bundle?
        if (bundle == null || !bundle.containsKey("google.messenger")) {
            return task
        }
        
        // The stored Bundle from secondary is sent, not the bundle from the previous result.
        val pending = rpc.request(data)
        val listener = TaskResult()
        // The continuation runs on the inline executor and is enqueued before dispatch, so it is
        // in place before results are delivered.
        pending.listeners.enqueue(ContinuationEntry(InlineExecutor.shared, SharedCallback.instance, listener))
        pending.dispatch()
        return listener
    }

    /**
     * Drops the completion source from the shared pending set once its task finishes, so a
     * finished task no longer counts as pending.
     */
    override fun onDone(task: WorkRequest) {
        (secondary as PendingTasks).pending.remove(primary as CompletionSource)
    }

    /**
     * Needs setKeySize to have stored an Int in primary and a KeyVariant in secondary; a missing
     * one calls Failures.raise with the matching message and yields null.
     */
    fun buildParameters(): KeyParameters? {
        val keySize = primary as Int?
        if (keySize == null) {
            Failures.raise("Key size is not set")
            return null
        }
        
        val variant = secondary as KeyVariant?
        if (variant == null) {
            Failures.raise("Variant is not set")
            return null
        }
        
        return KeyParameters(keySize, variant)
    }

    /**
     * Each call asks the supplier in primary for a new store and builds a fresh SQLiteEventStore,
     * passing SharedCallback kinds 16 and 15 first, then default config, the store and the
     * secondary supplier.
     */
    override fun get(): Any {
        val wallClock = SharedCallback(16)
        val monotonicClock = SharedCallback(15)
        val store = (primary as ValueSupplier).get()
        val packageName = secondary as ValueSupplier
        val eventStore = store as EventStore
        val config = EventStoreConfig.defaults
        return SQLiteEventStore(wallClock, monotonicClock, config, eventStore, packageName)
    }

    /**
     * Encodes reply with the codec reached through the decoder in secondary and sends the bytes
     * through the reply in primary.
     */
    override fun onResult(reply: Any?) {
        (primary as BinaryReply).send((secondary as Decoder).holder.codec.encode(reply))
    }

    /**
     * With no handler, default details with null values are returned instead of null.
     */
    fun handlerDetails(): TokenHandlerDetails? {
        val handler = secondary as TokenHandler?
        if (handler != null) {
            return handler.details
        }
        return TokenHandlerDetails(DetailsType.DEFAULT, null)
    }

    /**
     * A null handler yields HandlerType.DEFAULT rather than null.
     */
    fun handlerType(): HandlerType? {
        val handler = secondary as TokenHandler?
        return if (handler != null) handler.type else HandlerType.DEFAULT
    }

    /**
     * Looks up protoEnum in the map in primary; a missing entry, or one mapped to null, calls
     * Failures.raiseFor and returns null.
     */
    @Throws(GeneralSecurityException::class)
    fun fromProtoEnum(protoEnum: Enum<*>): Any? {
        val value = (primary as Map<*, *>)[protoEnum]
        if (value != null) {
            return value
        } else {
            Failures.raiseFor(protoEnum, "Unable to convert proto enum: ")
            return null
        }
    }

    /**
     * Finds the backend factory class registered under name in the TransportBackendDiscovery
     * service metadata and creates it with its no-arg constructor; any failure is logged and
     * yields null.
     */
    fun findFactory(name: String): CctBackendFactory? {
        // The map is built once and cached in secondary; when metadata cannot be read, the empty
        // map is cached too, so later calls do not retry.
        if (secondary == null) {
            val ctx = primary as Context
            var extras: Bundle?
            try {
                val pkgManager = ctx.packageManager
                if (pkgManager == null) {
                    android.util.Log.w("BackendRegistry", "Context has no PackageManager.")
                    extras = null
                } else {
                    // The metadata sits on the TransportBackendDiscovery service declared in this
                    // app's own package, read with GET_META_DATA.
                    val component = android.content.ComponentName(ctx, com.google.android.datatransport.runtime.backends.TransportBackendDiscovery::class.java)
                    
                    val serviceInfo = pkgManager.getServiceInfo(component, PackageManager.GET_META_DATA)
                    
                    if (serviceInfo != null) {
                        extras = serviceInfo.metaData
                    } else {
                        android.util.Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        extras = null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                android.util.Log.w("BackendRegistry", "Application info not found.")
                extras = null
            }
            val backends: Map<*, *>
            if (extras == null) {
                android.util.Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
                backends = Collections.emptyMap<String, String>()
            } else {
                val backendClasses = HashMap<String, String>()
                for (key in extras.keySet()) {
                    val value = extras.get(key)
                    // Only String values under keys starting with "backend:" count; the class name
                    // is whatever follows that prefix.
                    if (value is String && key.startsWith("backend:")) {
                        // One entry can serve several names: "backend:app.Factory" = "a, b" maps
                        // both "a" and "b" to "app.Factory".
                        for (backendName in value.split(",")) {
                            // Trims every leading and trailing char up to and including space, so
                            // control characters go as well; names left empty are skipped.
                            val trimmedBackend = backendName.trim { it <= ' ' }
                            if (trimmedBackend.isNotEmpty()) {
                                // When two entries list the same name, the one processed later
                                // overwrites the earlier class.
                                backendClasses[trimmedBackend] = key.substring("backend:".length)
                            }
                        }
                    }
                }
                backends = backendClasses
            }
            secondary = backends
        }
        
        // An unknown name returns null without any logging.
        val classname = (secondary as Map<*, *>)[name] as String? ?: return null
        
        try {
            // The class must be a CctBackendFactory subtype with an accessible no-arg constructor;
            // the listed reflective failures are logged and fall through to null.
            return Class.forName(classname).asSubclass(com.google.android.datatransport.cct.CctBackendFactory::class.java)
                .getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            android.util.Log.w("BackendRegistry", "Class $classname is not found.", e)
        } catch (e: IllegalAccessException) {
            android.util.Log.w("BackendRegistry", "Could not instantiate $classname.", e)
        } catch (e: InstantiationException) {
            android.util.Log.w("BackendRegistry", "Could not instantiate $classname.", e)
        } catch (e: NoSuchMethodException) {
            android.util.Log.w("BackendRegistry", "Could not instantiate $classname", e)
        } catch (e: java.lang.reflect.InvocationTargetException) {
            android.util.Log.w("BackendRegistry", "Could not instantiate $classname", e)
        }
        
        return null
    }

    /**
     * Picks how to create an instance of token's type, trying in turn enum collections, a no-arg
     * constructor, default collection and map types, a reported error for interfaces and abstract
     * classes, then either a plain error or a reflective fallback depending on allowFallback.
     */
    fun instanceFactory(token: TypeRef, allowFallback: Boolean): InstanceFactory? {
        val type = token.type
        val rawType = token.rawType
        val creators = secondary as HashMap<*, *>
        // A creator registered for the exact type or its raw type makes this method call
        // Unreachable.fail, so registered creators must be handled before this method is called.
        val creator = creators[type]
        var factory: InstanceFactory? = null
        if (creator == null) {
            if (creators[rawType] == null) {
                // EnumSet subtypes get variant 0 and EnumMap itself variant 1, and this comes
                // before the constructor check because these types cannot be built empty without
                // their enum type.
                val enumFactory: EnumCollectionFactory? = if (EnumSet::class.java.isAssignableFrom(rawType)) {
                    EnumCollectionFactory(type, 0)
                } else if (rawType == EnumMap::class.java) {
                    EnumCollectionFactory(type, 1)
                } else {
                    null
                }
                if (enumFactory != null) {
                    return enumFactory
                }
                TypeUtils.applyFilters(primary as ArrayList<*>)
                var defaultFactory: InstanceFactory? = null
                // Abstract types and interfaces skip the constructor path and reach the collection
                // checks and instantiationError below.
                if (!Modifier.isAbstract(rawType.modifiers)) {
                    val declaredConstructor: Constructor<*>? = try {
                        rawType.getDeclaredConstructor()
                    } catch (e: NoSuchMethodException) {
                        null
                    }
                    if (declaredConstructor != null) {
                        ReflectionUtil.accessor
                        // Failing to open the constructor does not throw here; the message goes
                        // into an ErrorFactory, so the error only shows when that factory is used.
                        val message: String? = try {
                            declaredConstructor.isAccessible = true
                            null
                        } catch (e: Exception) {
                            "Failed making constructor '" + ReflectionUtil.describe(declaredConstructor) +
                                "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: " +
                                e.message + ReflectionUtil.hint(e)
                        }
                        defaultFactory = if (message != null) {
                            ErrorFactory(message, 4)
                        } else {
                            ReflectiveFactory(declaredConstructor, 22)
                        }
                    }
                }
                if (defaultFactory != null) {
                    return defaultFactory
                }
                // Each check asks whether the declared type accepts the default implementation, so
                // List and Collection get ArrayList (27), Set gets LinkedHashSet (28), SortedSet
                // gets TreeSet (29) and Queue or Deque gets ArrayDeque.
                if (Collection::class.java.isAssignableFrom(rawType)) {
                    if (rawType.isAssignableFrom(ArrayList::class.java)) {
                        factory = CollectionFactory(27)
                    } else if (rawType.isAssignableFrom(LinkedHashSet::class.java)) {
                        factory = CollectionFactory(28)
                    } else if (rawType.isAssignableFrom(TreeSet::class.java)) {
                        factory = CollectionFactory(29)
                    } else if (rawType.isAssignableFrom(ArrayDeque::class.java)) {
                        factory = DequeFactory(0)
                    }
                } else if (Map::class.java.isAssignableFrom(rawType)) {
                    // A tree map only fits when its key type is String or not given.
                    var treeMapFits = false
                    // Map<String, V> and raw Map get variant 22; Map<Int, V> fails the key check
                    // and falls to LinkedHashMap (23) because Map accepts LinkedHashMap.
                    if (rawType.isAssignableFrom(OrderedTreeMap::class.java)) {
                        treeMapFits = true
                        if (type is ParameterizedType) {
                            val actualTypeArguments = type.actualTypeArguments
                            if (actualTypeArguments.isEmpty() ||
                                TypeUtils.rawType(actualTypeArguments[0]) != String::class.java
                            ) {
                                treeMapFits = false
                            }
                        }
                    }
                    if (treeMapFits) {
                        factory = CollectionFactory(22)
                    } else if (rawType.isAssignableFrom(LinkedHashMap::class.java)) {
                        factory = CollectionFactory(23)
                    } else if (rawType.isAssignableFrom(TreeMap::class.java)) {
                        factory = CollectionFactory(24)
                    } else if (rawType.isAssignableFrom(ConcurrentHashMap::class.java)) {
                        factory = CollectionFactory(25)
                    } else if (rawType.isAssignableFrom(ConcurrentSkipListMap::class.java)) {
                        factory = CollectionFactory(26)
                    }
                }
                if (factory != null) {
                    return factory
                }
                // Only interfaces and abstract classes reach a message here; a concrete class
                // without a no-arg constructor passes on to the allowFallback choice.
                val error = instantiationError(rawType)
                if (error != null) {
                    return ErrorFactory(error, 5)
                }
                // allowFallback false turns the missing creator into an ErrorFactory; true returns
                // ReflectiveFactory variant 23 for the raw type.
                if (!allowFallback) {
                    val message = "Unable to create instance of $rawType; Register an InstanceCreator or a TypeAdapter for this type."
                    return ErrorFactory(message, 6)
                }
                return ReflectiveFactory(rawType, 23)
            }
            Unreachable.fail()
            return null
        }
        Unreachable.fail()
        return null
    }

    /**
     * Gives the pager's own view a chance to handle insets, dispatches the insets to every child,
     * and hands on system insets reduced to the smallest value any child reports per edge.
     */
    override fun onInsets(view: View, insetsState: InsetsState): InsetsState {
        var state = insetsState
        val pager: ViewGroup = secondary as m_2
        CompatViews.cachedField
        // When the view's handler changes the platform insets, the state is rebuilt from the
        // changed ones before anything else reads it.
        val insets = state.toPlatform()
        if (insets != null) {
            val applied = InsetsApplier.apply(view, insets)
            if (!applied.equals(insets)) {
                state = InsetsState.fromPlatform(applied, view)
            }
        }
        val impl = state.impl
        // Consumed insets return early, without any dispatch to the children.
        if (impl.isConsumed()) {
            return state
        }
        // The Rect starts at the pager's own system insets and, with no children, those pass
        // through unchanged.
        val rect = primary as Rect
        rect.left = impl.systemInsets().left
        rect.top = impl.systemInsets().top
        rect.right = impl.systemInsets().right
        rect.bottom = impl.systemInsets().bottom
        for (index in 0 until pager.childCount) {
            val childImpl = CompatViews.dispatch(pager.getChildAt(index), state).impl
            // Each edge keeps the smallest child value: parent top 50 with children reporting 50
            // and 0 yields top 0.
            rect.left = Math.min(childImpl.systemInsets().left, rect.left)
            rect.top = Math.min(childImpl.systemInsets().top, rect.top)
            rect.right = Math.min(childImpl.systemInsets().right, rect.right)
            rect.bottom = Math.min(childImpl.systemInsets().bottom, rect.bottom)
        }
        val left = rect.left
        val top = rect.top
        val right = rect.right
        val bottom = rect.bottom
        val sdk = Build.VERSION.SDK_INT
        // API 30 and up, API 29, and older each get their own builder, all fed the same reduced
        // system insets.
        val builder: InsetsBuilder = if (sdk >= Build.VERSION_CODES.R) {
            InsetsBuilder30(state)
        } else if (sdk >= Build.VERSION_CODES.Q) {
            InsetsBuilder29(state)
        } else {
            InsetsBuilderLegacy(state)
        }
        builder.setSystemInsets(EdgeInsets.of(left, top, right, bottom))
        return builder.build()
    }

    /**
     * Stores the AES key size in bytes in primary for buildParameters.
     */
    @Throws(InvalidAlgorithmParameterException::class)
    fun setKeySize(keySize: Int) {
        // Only 16 and 32 pass; 24, though a valid AES size, throws here.
        if (keySize != 16 && keySize != 32) {
            throw InvalidAlgorithmParameterException(
                String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", keySize)
            )
        }
        primary = keySize
    }

    /**
     * Reverse of fromProtoEnum, using the map in secondary; a missing or null mapping calls
     * Failures.raiseFor and returns null.
     */
    @Throws(GeneralSecurityException::class)
    fun toProtoEnum(value: Any?): Enum<*>? {
        val converted = (secondary as Map<*, *>)[value] as Enum<*>?
        
        if (converted != null) {
            return converted
        } else {
            Failures.raiseFor(value, "Unable to convert object enum: ")
            return null
        }
    }

    override fun toString(): String {
        return when (typeId) {
            5 -> (secondary as HashMap<*, *>).toString()
            else -> super.toString()
        }
    }

    /**
     * Static helpers: byte-mixing routines driven by state machines, the instantiation error
     * messages, and bit spread and pack helpers.
     */
    companion object {
        // Sets the item and, when a number is given, the number on the entry.
        @JvmStatic
        fun store(entry: Entry, item: Item, number: Long?) {
            // With a number, a fixed byte array is decoded through Entry.decode and its text
            // interned before item and number are both set.
            if (number != null) {
                val bytes = ByteArray(8)
                bytes[0] = -126
                bytes[1] = 111
                bytes[2] = 85
                bytes[0x71ef8fba xor (((Entry::class.java.name.length.inv() or 0x14396ead) and 0x11e88da8)
                        + ((Entry::class.java.name.length and 0x21c58111) or 0x60070211))] = 29
                bytes[4] = 7
                bytes[5] = -67
                bytes[6] = 29
                bytes[7] = -92
                Entry.decode(bytes, ByteArray(0))
                String(bytes, StandardCharsets.UTF_8).intern()
                entry.item = item
                entry.number = number
                return
            }
            // Without a number, a state machine runs over an empty data array and a key whose
            // length and sixth byte come from Entry's class name length; only item is set, and the
            // entry's number is left as it was.
            val data = ByteArray(0)
            val key = ByteArray((((Entry::class.java.name.length.inv() or 0x5161b9db) and 0x55050212)
                    + ((Entry::class.java.name.length and 0x84048220.toInt()) or 0x80809420.toInt()))
                    xor 0xd585963a.toInt())
            key[0] = -124
            key[1] = 46
            key[2] = -64
            key[3] = -31
            key[4] = 87
            val lengthMask = (Entry::class.java.name.length.inv() or 0xe203af9e.toInt()) and 0x2a081ac
            val entryClass = Entry::class.java
            val nameLength = Entry::class.java.name.length
            val lengthMix = Checks.mixLength(entryClass, nameLength) + (Entry::class.java.name.length and 0x1a40020)
            key[5] = (0xba5b1b3 xor (lengthMask + (0x9053000 or ((Entry::class.java.name.length or 0x1a40020)
                    - (nameLength or 0x1a40020) + lengthMix)))).toByte()
            key[6] = -102
            key[7] = -90
            var keyRef: ByteArray? = null
            var state = 1516727821
            var tailPos = 0
            var pos = 0
            var tail = 0
            var dataRef: ByteArray? = null
            // Each pass turns state into a selector and branches on it; every branch sets the next
            // state, and the loop ends only in the branch that sets item and returns.
            while (true) {
                // The two multiply terms equal state shl 24 whether bit 24 of state is set or not,
                // so stateHigh is simply state shifted left by 24.
                val stateHigh = (state and 0x1000000) * (state or 0x1000000) +
                    (state and 0xfeffffff.toInt()) * (state.inv() and 0x1000000)
                val stateLow = state ushr 8
                val selector = MixOps.mixSelect(
                    stateHigh.inv() and 0x26cc2060 and stateLow, stateLow, stateHigh,
                    (stateHigh or 0x26cc2060) and stateLow
                )
                val selectorMix = (selector xor 0x264c5215) + (selector and 0x264c5215) * 2
                when ((selectorMix.inv() + (selectorMix or 1) * 2) xor 0x3962f1ef) {
                    -1896910703 -> {
                        // Writes into the key array at index size minus tailPos, so this branch
                        // changes key bytes as well as data bytes.
                        val dataLength = dataRef!!.size
                        val negTail = 0 - tailPos
                        val target = (dataLength xor negTail) + (dataLength and negTail) * 2
                        val current = keyRef!![target]
                        val dataLength2 = dataRef.size
                        val back = 0 - negTail
                        val span = back or dataLength2
                        val source = keyRef[IndexOps.indexSum(back, 2, span, dataLength2 xor back xor span)]
                        keyRef[target] = ((2 * (source.toInt() or current.toInt()).toByte()).toByte() -
                            (source.toInt() xor current.toInt()).toByte()).toByte()
                        state = -746753280
                        continue
                    }
                    -1725904394 -> {
                        // The trailing byte count is size mod 4; a 10-byte array leaves 2 bytes
                        // after the 4-byte words.
                        tail = dataRef!!.size % 4
                        if (tail >= 1) {
                            state = -365117735
                            continue
                        }
                    }
                    -1399959314 -> {
                        // Each word's bytes sit at pos, pos+1, pos+2 and pos+3 with the byte at
                        // pos lowest; for a multiple of 4, pos - 1 - (pos or ~1) is pos+1 and pos
                        // - 1 - (pos or ~2) is pos+2.
                        val idx3 = MixOps.mixSelect(0xb82b9fa4.toInt() and pos, pos, 3, 0xb82b9fa7.toInt() and pos)
                        val keyTop = keyRef!![idx3].toInt()
                        val keyTopShifted = (keyTop and 0x1000000) * (keyTop or 0x1000000) +
                            (keyTop and 0xfeffffff.toInt()) * (keyTop.inv() and 0x1000000)
                        val posBefore = pos - 1
                        val idx2 = posBefore - (pos or 0xfffffffd.toInt())
                        val keyByte2 = keyRef[idx2].toInt() and 0xff
                        // keyByte2 is at most 0xff, so its inverse always has bit 16 set and
                        // keyMid2 is keyByte2 shl 16; the same pattern gives keyByte1 shl 8 for
                        // keyMid1.
                        val keyMid2 = keyByte2 * (keyByte2.inv() and 0x10000)
                        val keyUpper = MaskOps.maskOr(keyMid2, keyTopShifted, 1, (-1 - keyMid2) or (-1 - keyTopShifted))
                        val idx1 = posBefore - (pos or 0xfffffffe.toInt())
                        val keyByte1 = keyRef[idx1].toInt() and 0xff
                        val keyMid1 = keyByte1 * (keyByte1.inv() and 0x100)
                        val keyUpper3 = keyMid1 - 1 - (keyUpper.inv() or keyMid1)
                        val keyByte0 = keyRef[pos].toInt() and 0xff
                        val keyWord = MaskOps.maskOr(keyUpper3, keyByte0, 1, (-1 - keyUpper3) or (-1 - keyByte0))
                        val dataTop = dataRef!![idx3].toInt()
                        val dataTopShifted = (dataTop and 0x1000000) * (dataTop or 0x1000000) +
                            (dataTop and 0xfeffffff.toInt()) * (dataTop.inv() and 0x1000000)
                        val dataByte2 = dataRef[idx2].toInt() and 0xff
                        val dataUpper = ((dataByte2 * (dataByte2.inv() and 0x10000)) and dataTopShifted.inv()) + dataTopShifted
                        val dataByte1 = dataRef[idx1].toInt() and 0xff
                        val dataMid1 = dataByte1 * (dataByte1.inv() and 0x100)
                        val dataUpper3 = ((dataMid1.inv() or 0x3652d953 or dataUpper) -
                            ((dataMid1 and 0x3652d953) or dataUpper)).inv()
                        val dataByte0 = dataRef[pos].toInt() and 0xff
                        val dataWord = ((dataUpper3.inv() or 0x557285b4 or dataByte0) -
                            ((dataUpper3 and 0x557285b4) or dataByte0)).inv()
                        val keyWordAsDouble = keyWord.toDouble()
                        // Every comparison with NaN is false, so nanCompare is always 1, the shift
                        // below is 1 ushr 31, which is 0, and shiftedKey equals keyWord.
                        val nanCompare = if (keyWordAsDouble < Double.NaN) -1 else if (keyWordAsDouble == Double.NaN) 0 else 1
                        val shiftedKey = keyWord shl (nanCompare ushr 31)
                        val maskedKey = -1254002618 - ((shiftedKey and 2) or (-1672003491 - shiftedKey))
                        val mixedWord = maskedKey + dataWord - (maskedKey and dataWord) * 2
                        // The mixed word goes back little-endian over the same four bytes, so the
                        // array is changed in place.
                        dataRef[pos] = mixedWord.toByte()
                        dataRef[idx1] = (mixedWord ushr 8).toByte()
                        dataRef[idx2] = (mixedWord ushr 16).toByte()
                        dataRef[idx3] = (mixedWord ushr 24).toByte()
                        // xor plus twice the and of two numbers is their sum, so this is pos + 4;
                        // pos 4 becomes 8.
                        pos = (pos xor 4) + (pos and 4) * 2
                        val dataLength = dataRef.size
                        val negRemainder = 0 - dataRef.size % 4
                        val limit = OffsetOps.offsetSum(
                            (dataLength and 2) or LengthOps.lengthMix(negRemainder, dataLength), negRemainder * 3
                        ).toLong()
                        val more = if (pos.toLong() < limit) 1 else 0
                        state = if (more != 0) -1605440657 else -365117735
                        if (more != 0) {
                            continue
                        }
                        state = -169475207
                        continue
                    }
                    -1135475043 -> {
                        // The decoded text is interned and dropped; only item is stored on this
                        // path.
                        String(data, StandardCharsets.UTF_8).intern()
                        entry.item = item
                        return
                    }
                    180635757 -> {
                        // Binds the working array references and starts the word loop at position
                        // 0.
                        dataRef = data
                        keyRef = key
                        pos = 0
                        state = -1605440657
                        continue
                    }
                    511524454 -> {
                        val dataLength = dataRef!!.size
                        // Both indices and the write target reduce to size minus tailPos; with
                        // size 6 and tailPos 2 the byte at index 4 is combined with key byte 4.
                        val negTail = 0 - tailPos
                        val back = 0 - negTail
                        val dataLength2 = dataRef.size
                        val current = dataRef[(dataLength2 or negTail) * 2 - (dataLength2 xor negTail)]
                        val dataLength3 = dataRef.size
                        val source = keyRef!![(negTail xor dataLength3) + (dataLength3 and negTail) * 2]
                        dataRef[(dataLength xor back) - (dataLength.inv() and back) * 2] =
                            ((source - current).toByte() + (2 * (source.toInt().inv() and current.toInt()).toByte()).toByte()).toByte()
                        tail = MixOps.mixSum(tailPos, 3, tailPos.inv() * 2)
                        if (tailPos >= 2) {
                            state = -365117735
                            continue
                        }
                    }
                    961838909 -> {
                        val dataLength = dataRef!!.size
                        val negTail = 0 - tail
                        val keyValue = keyRef!![(dataLength or negTail) - (negTail.inv() and 0x9dab291 and dataLength) +
                            ((negTail or 0x9dab291) and dataLength)].toDouble()
                        // As above, a NaN comparison is never true, so moreTail is always 1 and
                        // the next state is always -746753280.
                        val nanCompare = if (keyValue < Double.NaN) -1 else if (keyValue == Double.NaN) 0 else 1
                        val moreTail = if (nanCompare <= -1) 0 else 1
                        state = if (moreTail != 0) -365117735 else 1093626513
                        if (moreTail != 0) {
                            state = -746753280
                        }
                        // The tail counter becomes the current position for the next trailing-byte
                        // branch.
                        tailPos = tail
                        continue
                    }
                    else -> {
                        state = -365117735
                        continue
                    }
                }
                state = -458924450
            }
        }

        // Mixes the key into the data in place, four bytes at a time and then the trailing bytes.
        @JvmStatic
        fun decode(data: ByteArray, key: ByteArray) {
            // data and source name the same array, so every write through dataRef changes the
            // caller's array; key can be written too by one branch.
            val source = data
            var keyRef: ByteArray? = null
            // Runs as a state machine: each pass maps state to a branch, and the branch returning
            // 1870596681 ends the call.
            var state = -1003175592
            var tail = 0
            var tailPos = 0
            var pos = 0
            var dataRef: ByteArray? = null
            while (true) {
                // As in store, stateHigh works out to state shl 24.
                val stateHigh = (state and 0x1000000) * (state or 0x1000000) +
                    (state and 0xfeffffff.toInt()) * (state.inv() and 0x1000000)
                val stateLow = state ushr 8
                val selector = ((stateLow.inv() or 0xbeb383ec.toInt() or stateHigh) -
                    ((stateLow and 0xbeb383ec.toInt()) or stateHigh)).inv()
                val selectorMix = -1171264002 - ((selector and 2) or (-130029571 - selector))
                when (0xbdd888e4.toInt() xor (selectorMix.inv() + (selectorMix or 1) * 2)) {
                    -1922532006 -> {
                        val dataLength = dataRef!!.size
                        val negTail = 0 - tail
                        val keyValue = keyRef!![OffsetOps.offsetSum(
                            (dataLength and 2) or LengthOps.lengthMix(negTail, dataLength), negTail * 3
                        )].toDouble()
                        val nanCompare = if (keyValue < Double.NaN) -1 else if (keyValue == Double.NaN) 0 else 1
                        state = if (nanCompare <= -1) -1671996003 else 935800592
                        tailPos = tail
                        continue
                    }
                    -1486048729 -> {
                        // Starts processing: the first branch sets keyRef and dataRef to the
                        // arguments and pos to 0.
                        val dataLength = data.size
                        val remainder = 0 - (0 - data.size % 4)
                        // (a and ~b) - (~a and b) equals a - b, so hasWords tests size - size mod
                        // 4 > 0; size 6 has one whole word, size 3 none.
                        val hasWords = if ((dataLength and remainder.inv()) - (dataLength.inv() and remainder) <= 0) 0 else 1
                        state = if (hasWords != 0) -1515449616 else 935800592
                        if (hasWords == 0) {
                            state = -10521562
                        }
                        keyRef = key
                        dataRef = source
                        pos = 0
                        continue
                    }
                    -497756741 -> {
                        val dataLength = dataRef!!.size
                        val negTail = 0 - tailPos
                        val target = (dataLength or negTail) * 2 - (dataLength xor negTail)
                        // This branch writes into keyRef at index size minus tailPos, changing the
                        // caller's key array.
                        val current = keyRef!![target]
                        val dataLength2 = dataRef.size
                        val other = keyRef[(negTail or dataLength2) - (0x45569591 and negTail.inv() and dataLength2) +
                            ((negTail or 0x45569591) and dataLength2)]
                        keyRef[target] = (((other.toInt() xor current.toInt().inv()).toByte() +
                            (2 * (other.toInt() or current.toInt()).toByte()).toByte()).toByte() + 1).toByte()
                    }
                    256719606 -> {
                        // For pos a multiple of 4, pos - 1 - (pos or ~3) is pos+3, pos + 2 - (pos
                        // and 2) is pos+2, and the idx1 expression is pos+1.
                        val idx3 = pos - 1 - (pos or 0xfffffffc.toInt())
                        val keyTop = keyRef!![idx3].toInt()
                        val keyTopShifted = (keyTop and 0x1000000) * (keyTop or 0x1000000) +
                            (keyTop and 0xfeffffff.toInt()) * (keyTop.inv() and 0x1000000)
                        val posPlus2 = pos + 2
                        val idx2 = posPlus2 - (pos and 2)
                        val keyByte2 = keyRef[idx2].toInt() and 0xff
                        val keyMid2 = keyByte2 * (keyByte2.inv() and 0x10000)
                        val keyUpper = MaskOps.maskOr(keyMid2, keyTopShifted, 1, (-1 - keyMid2) or (-1 - keyTopShifted))
                        val idx1 = posPlus2 + ((-1 - pos) or 0xfffffffe.toInt())
                        val keyByte1 = keyRef[idx1].toInt() and 0xff
                        val keyMid1 = keyByte1 * (keyByte1.inv() and 0x100)
                        val keyUpper3 = keyMid1 - 1 - (keyUpper.inv() or keyMid1)
                        val keyByte0 = keyRef[pos].toInt() and 0xff
                        val keyWord = ((keyByte0 or (keyUpper3.inv() or 0xd2faa664.toInt())) -
                            ((keyUpper3 and 0xd2faa664.toInt()) or keyByte0)).inv()
                        val dataTop = dataRef!![idx3].toInt()
                        val dataTopShifted = (dataTop and 0x1000000) * (dataTop or 0x1000000) +
                            (dataTop and 0xfeffffff.toInt()) * (dataTop.inv() and 0x1000000)
                        val dataByte2 = dataRef[idx2].toInt() and 0xff
                        val dataMid2 = dataByte2 * (dataByte2.inv() and 0x10000)
                        val dataByte1 = dataRef[idx1].toInt() and 0xff
                        val dataMid1 = dataByte1 * (dataByte1.inv() and 0x100)
                        val dataByte0 = dataRef[pos].toInt() and 0xff
                        val keyWordAsDouble = keyWord.toDouble()
                        // No NaN comparison is ever true, so nanCompare is 1 and shiftedKey equals
                        // keyWord.
                        val nanCompare = if (keyWordAsDouble < Double.NaN) -1 else if (keyWordAsDouble == Double.NaN) 0 else 1
                        val shiftedKey = keyWord shl (nanCompare ushr 31)
                        val dataUpper = -659933419 - ((1983400305 - dataTopShifted) or (dataTopShifted and 2))
                        val dataUpper2 = (dataUpper xor dataMid2.inv()) + (dataUpper or dataMid2) * 2 + 1
                        val dataWithLow = (dataUpper2 xor dataByte0) + (dataUpper2 and dataByte0) * 2
                        val dataWord = (dataWithLow or dataMid1) - (0x8249843b.toInt() and dataMid1.inv() and dataWithLow) +
                            ((dataMid1 or 0x8249843b.toInt()) and dataWithLow)
                        // The key word and the data word built from the same four positions are
                        // combined by WordOps.wordSum and written back with the low byte at pos.
                        val mixedWord = WordOps.wordSum(shiftedKey or dataWord, shiftedKey, dataWord)
                        dataRef[pos] = mixedWord.toByte()
                        dataRef[idx1] = (mixedWord ushr 8).toByte()
                        dataRef[idx2] = (mixedWord ushr 16).toByte()
                        dataRef[idx3] = (mixedWord ushr 24).toByte()
                        pos = (pos xor 4) + (pos and 4) * 2
                        val dataLength = dataRef.size
                        val negRemainder = 0 - dataRef.size % 4
                        // (a or b) * 2 - (a xor b) is a + b, so the word loop runs while pos <
                        // size - size mod 4; a 10-byte array mixes words at 0 and 4 and leaves 2
                        // trailing bytes.
                        val limit = ((dataLength or negRemainder) * 2 - (dataLength xor negRemainder)).toLong()
                        val more = if (pos.toLong() < limit) 1 else 0
                        state = if (more != 0) -1515449616 else 935800592
                        if (more != 0) {
                            continue
                        }
                        state = -10521562
                        continue
                    }
                    1429728656 -> {
                        // With no trailing bytes, the tail branches are skipped.
                        tail = dataRef!!.size % 4
                        val shortTail = if (tail < 1) 1 else 0
                        state = if (shortTail != 0) -1216566512 else 935800592
                        if (shortTail != 0) {
                            continue
                        }
                        state = -1058029970
                        continue
                    }
                    // The single exit; data has been changed in place and there is nothing to
                    // return.
                    1870596681 -> return
                    1879000533 -> {
                        val dataLength = dataRef!!.size
                        val negTail = 0 - tailPos
                        val back = 0 - negTail
                        val span = back or dataLength
                        val dataLength2 = dataRef.size
                        // Both the read and the write index reduce to size minus tailPos, so
                        // trailing bytes go from the front of the tail to the end: size 6 with
                        // tail 2 touches index 4, then 5.
                        val current = dataRef[(back xor dataLength2) - (dataLength2.inv() and back) * 2]
                        val dataLength3 = dataRef.size
                        val keyValue = keyRef!![(negTail or dataLength3) * 2 - (dataLength3 xor negTail)]
                        dataRef[span - back * 2 + (dataLength xor back xor span)] =
                            ((keyValue.toInt().inv().toByte() + (2 * (keyValue.toInt() or 1).toByte()).toByte())
                                xor current.toInt() xor 1).toByte()
                        // The inverse of tailPos plus twice tailPos equals tailPos - 1, so the
                        // tail counter drops by one per byte.
                        tail = tailPos.inv() + tailPos * 2
                        val shortTail = if (tailPos < 2) 1 else 0
                        state = if (shortTail != 0) -1216566512 else 935800592
                        if (shortTail != 0) {
                            continue
                        }
                        state = -1058029970
                        continue
                    }
                    else -> {}
                }
                state = 935800592
            }
        }

        /**
         * Returns an explanation when c is an interface or abstract class, and null for any
         * concrete class.
         */
        @JvmStatic
        fun instantiationError(c: Class<*>): String? {
            val modifiers = c.modifiers
            // Interfaces also carry the abstract modifier, so they must be checked first to get
            // their own message.
            if (Modifier.isInterface(modifiers)) {
                return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " +
                    c.name
            }
            // Abstract classes get a message that also points to the R8 configuration.
            if (Modifier.isAbstract(modifiers)) {
                return "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: " +
                    c.name + "\nSee " +
                    "https://github.com/google/gson/blob/main/Troubleshooting.md#" + "r8-abstract-class"
            }
            return null
        }

        // Spreads the eight bits of the low byte onto the even bit positions of a 16-bit lane.
        private fun spreadByte(value: Long): Long =
            ((value and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L

        // Spreads the four bytes of the low 32 bits into four 16-bit lanes.
        private fun spreadWord(value: Long): Long =
            (spreadByte(value ushr 24) shl 48) or (spreadByte(value ushr 16) shl 32) or
                (spreadByte(value ushr 8) shl 16) or spreadByte(value)

        // Gathers the odd bits of a 16-bit lane into one byte.
        private fun oddLane(value: Long): Long {
            val bits = value and 0xaaaaL
            val pairs = ((bits ushr 2) or (bits ushr 1)) and 0x33333333L
            val nibbles = ((pairs ushr 2) or pairs) and 0xf0f0f0fL
            return ((nibbles ushr 4) or nibbles) and 0xff00ffL
        }

        // Gathers the even bits of a 16-bit lane into one byte.
        private fun evenLane(value: Long): Long {
            val bits = value and 0x5555L
            val pairs = ((bits ushr 1) or bits) and 0x33333333L
            val nibbles = ((pairs ushr 2) or pairs) and 0xf0f0f0fL
            return ((nibbles ushr 4) or nibbles) and 0xff00ffL
        }

        /**
         * Gathers the odd bits of each 16-bit lane of a 64-bit value into the four bytes of a
         * 32-bit result; a value built by spreadWord alone has no odd bits and packs to 0.
         */
        private fun packOdd(value: Long): Long =
            oddLane(value) or (oddLane(value ushr 16) shl 8) or (oddLane(value ushr 32) shl 16) or
                (oddLane(value ushr 48) shl 24)

        /**
         * Gathers the even bits of each 16-bit lane into four bytes, so packEven(spreadWord(x))
         * returns the low 32 bits of x; sums of spread values can carry into other bits and change
         * the result.
         */
        private fun packEven(value: Long): Long =
            evenLane(value) or (evenLane(value ushr 16) shl 8) or (evenLane(value ushr 32) shl 16) or
                (evenLane(value ushr 48) shl 24)
    }
}
