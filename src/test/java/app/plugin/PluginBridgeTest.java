/*
 * Exercises PluginBridge, whose behaviour depends on the object and int passed to its constructor.
 * The roles tested are an event stream, a window-layout listener factory, a renderer holder and a
 * permission result relay. The others are a context and store supplier, a cipher lookup with
 * provider fallback, a bounded buffer writer, a timed string reader and a stored-state loader.
 * Listener and MethodResult callbacks all append to the shared seen list, so most assertions
 * compare its contents in arrival order. Tests that touch global state, such as the static
 * EventBuffer or the Security provider list, restore or drain it themselves.
 */
package app.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import app.channel.MethodResult;
import app.events.EventBuffer;
import app.keystore.q2_2;
import app.keystore.s0_2;
import app.localization.LocaleHelper;
import app.reflect.TypeRef;
import app.renderer.SurfaceHolder;
import app.transport.EventStore;
import app.windowlayout.LayoutSubscription;

import io.flutter.embedding.engine.renderer.k_2;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PluginBridgeTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * JUnit creates a new test instance per method, so this list starts empty in every test.
     */
    private final List<Object> seen = new ArrayList<>();

    /**
     * Stands in for a window-layout component. The bridge finds the add and remove methods by
     * name, so list membership shows whether a subscription is live.
     */
    public static final class LayoutSource {
        public final List<Consumer<?>> listeners = new ArrayList<>();

        public void addWindowLayoutInfoListener(Activity activity, Consumer<?> consumer) {
            listeners.add(consumer);
        }

        public void removeWindowLayoutInfoListener(Consumer<?> consumer) {
            listeners.remove(consumer);
        }
    }

    /**
     * error records only the code, so assertions compare against code strings. notImplemented
     * records a fixed marker.
     */
    private MethodResult recorder() {
        return new MethodResult() {
            public void success(Object result) {
                seen.add(result);
            }

            public void error(Object details, String code, String message) {
                seen.add(code);
            }

            public void notImplemented() {
                seen.add("notImplemented");
            }
        };
    }

    /**
     * The proxy answers true to contains and returns answer from every other method, whatever its
     * name. Any string read for any key therefore yields answer.
     */
    private static q2_2 store(String answer) {
        return new q2_2((SharedPreferences) Proxy.newProxyInstance(PluginBridgeTest.class.getClassLoader(),
                new Class<?>[]{SharedPreferences.class}, (p, m, a) -> m.getName().equals("contains") ? Boolean.TRUE : answer));
    }

    @Test
    public void eventStreamBuffersUntilListenAndStopsOnCancel() {
        // EventBuffer is static, so this first listen-and-cancel pair drains whatever earlier
        // tests left behind. seen is then cleared so only this test's events count.
        PluginBridge stream = new PluginBridge(1);
        stream.startListening(seen::add);
        stream.onCancel();
        seen.clear();
        // With no listener, added events are held, not dropped.
        EventBuffer.add("a");
        EventBuffer.add("b");
        assertTrue(seen.isEmpty());
        // Listening delivers the held "a" and "b" in order, and "c" then passes straight through.
        // "d" arrives after cancel and waits in the buffer until the next startListening.
        stream.startListening(seen::add);
        EventBuffer.add("c");
        stream.onCancel();
        EventBuffer.add("d");
        assertEquals(Arrays.asList("a", "b", "c"), seen);
        stream.startListening(seen::add);
        assertEquals(Arrays.asList("a", "b", "c", "d"), seen);
        stream.onCancel();
    }

    @Test
    public void windowLayoutListenerAddsAndRemovesSameProxy() {
        PluginBridge bridge = new PluginBridge(getClass().getClassLoader(), 0);
        LayoutSource source = new LayoutSource();
        // The bridge registers one proxy Consumer on source and returns a subscription. The
        // TypeRef limits accepted values to String, so an Integer fails with ClassCastException
        // and never reaches seen.
        LayoutSubscription subscription = bridge.createWindowLayoutListener(source, seen::add, null, new TypeRef(String.class));
        assertEquals(1, source.listeners.size());
        Consumer<Object> consumer = (Consumer<Object>) source.listeners.get(0);
        consumer.accept("layout");
        assertEquals(Collections.singletonList("layout"), seen);
        assertThrows(ClassCastException.class, () -> consumer.accept(7));
        // List.remove matches by equals, so an empty list shows dispose passed back the same proxy
        // that was added.
        subscription.dispose();
        assertTrue(source.listeners.isEmpty());
        // A plain Object lacks the listener methods, so the lookup fails with
        // NoSuchMethodException before anything is registered.
        assertThrows(NoSuchMethodException.class, () -> bridge.createWindowLayoutListener(new Object(), seen::add, null, new TypeRef(String.class)));
    }

    @Test
    public void rendererPermissionAndSupplierRoles() {
        SurfaceHolder holder = new SurfaceHolder();
        // Attaching stores the renderer in the holder's public field, and detaching sets it back
        // to null.
        PluginBridge surface = new PluginBridge(holder, 0);
        k_2 renderer = new k_2();
        surface.attachRenderer(renderer);
        assertSame(renderer, holder.renderer);
        surface.detachRenderer();
        assertNull(holder.renderer);

        PluginBridge permission = new PluginBridge(recorder(), 0);
        permission.n(true);
        permission.f();
        assertEquals(Arrays.asList(true, "permissionRequestInProgress"), seen);

        // With a Context and tag 10 the bridge returns that very context. Wrapped in a bridge with
        // tag 0, get builds a new EventStore on each call, as assertNotSame shows.
        PluginBridge context = new PluginBridge(app, 10);
        assertSame(app, context.get());
        PluginBridge stores = new PluginBridge(context, 0);
        EventStore store = (EventStore) stores.get();
        assertNotSame(store, stores.get());
        assertEquals("com.google.android.datatransport.events", store.getDatabaseName());
    }

    @Test
    public void cipherProviderOrder() throws Exception {
        List<String> tried = new ArrayList<>();
        List<String> failing = new ArrayList<>();
        PluginBridge bridge = new PluginBridge((app.crypto.CipherFactory) (transformation, provider) -> {
            String name = provider == null ? "default" : provider.getName();
            tried.add(name);
            if (failing.contains(name)) {
                throw new NoSuchAlgorithmException(name);
            }
            return name;
        }, 0);
        // With neither named provider installed, only the default lookup runs.
        assertEquals("default", bridge.getCipher("AES"));
        // addProvider appends at the end of the list, yet getCipher still asks GmsCore_OpenSSL
        // first, then AndroidOpenSSL, then the default, stopping at the first success.
        Security.addProvider(new Provider("AndroidOpenSSL", "1", "test") {});
        Security.addProvider(new Provider("GmsCore_OpenSSL", "1", "test") {});
        try {
            assertEquals("GmsCore_OpenSSL", bridge.getCipher("AES"));
            failing.add("GmsCore_OpenSSL");
            assertEquals("AndroidOpenSSL", bridge.getCipher("AES"));
            failing.add("AndroidOpenSSL");
            assertEquals("default", bridge.getCipher("AES"));
            failing.add("default");
            assertThrows(NoSuchAlgorithmException.class, () -> bridge.getCipher("AES"));
        } finally {
            Security.removeProvider("GmsCore_OpenSSL");
            Security.removeProvider("AndroidOpenSSL");
        }
        // Entries per call: one for the first, one when GmsCore_OpenSSL succeeds, two when it
        // fails, and three for each of the last two calls. That gives 1+1+2+3+3 = 10.
        assertEquals(Arrays.asList("default", "GmsCore_OpenSSL", "GmsCore_OpenSSL", "AndroidOpenSSL",
                "GmsCore_OpenSSL", "AndroidOpenSSL", "default", "GmsCore_OpenSSL", "AndroidOpenSSL", "default"), tried);
    }

    @Test
    public void writeIntoBufferAndOverflow() throws IOException {
        // writeBytes copies two bytes from offset 1, so 2 and 3 land at positions 0 and 1. The
        // one-byte buffer then puts 9 at position 2 and leaves position 3 at zero.
        ByteBuffer target = ByteBuffer.allocate(4);
        PluginBridge bridge = new PluginBridge(target, 0);
        bridge.writeBytes(new byte[]{1, 2, 3, 4}, 1, 2);
        bridge.writeBuffer(ByteBuffer.wrap(new byte[]{9}));
        assertArrayEquals(new byte[]{2, 3, 9, 0}, target.array());
        // One byte of room remains, so a two-byte write fails, and the message names the requested
        // count, not the space left.
        IOException e = assertThrows(IOException.class, () -> bridge.writeBytes(new byte[5], 0, 2));
        assertEquals("Insufficient space in output buffer for 2 bytes", e.getMessage());
        ByteBuffer source = ByteBuffer.wrap(new byte[3]);
        e = assertThrows(IOException.class, () -> bridge.writeBuffer(source));
        assertEquals("Insufficient space in output buffer for 3 bytes", e.getMessage());
        // After the failed writeBuffer neither position has moved, so the space check runs before
        // any bytes are copied.
        assertEquals(0, source.position());
        assertEquals(3, target.position());
    }

    @Test
    public void timedStringReads() {
        assertEquals("SeoKing", new PluginBridge(new LocaleHelper(app), 0).readLocalizedString("app_name"));
        s0_2 state = new s0_2();
        state.store = store("v");
        PluginBridge stored = new PluginBridge(state, 0);
        // readFlagString gives "true" because the proxy's contains always answers true.
        // readStoredString returns the proxy's answer.
        assertEquals("true", stored.readFlagString("k"));
        assertEquals("v", stored.readStoredString("k"));
        // A bridge over a plain Context with nothing stored reads the empty string.
        assertEquals("", new PluginBridge(app, 0).readStoredString("k"));
        // getPackageName is made to sleep three seconds, returning "" at once if the sleeping
        // thread is interrupted.
        PluginBridge slow = new PluginBridge(new LocaleHelper(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    return "";
                }
                return super.getPackageName();
            }
        }), 0);
        // The read must give up and return the empty string in under 2.5 seconds, measured with
        // nanoTime, well before the sleep would end.
        long start = System.nanoTime();
        assertEquals("", slow.readLocalizedString("app_name"));
        assertTrue(System.nanoTime() - start < 2_500_000_000L);
    }

    @Test
    public void storedStateLoad() {
        // A preferences file with nothing stored gives a state that keeps the same store and holds
        // a two-byte zero array.
        q2_2 empty = new q2_2(app.getSharedPreferences("t2", Context.MODE_PRIVATE));
        PluginBridge absent = new PluginBridge(empty);
        assertSame(empty, absent.getState().store);
        assertArrayEquals(new byte[2], absent.getState().bytes);
        // A stored value is decoded into the asserted bytes. A one-character value that cannot be
        // decoded makes the constructor throw IllegalArgumentException.
        assertArrayEquals(new byte[]{1, 2, 3}, new PluginBridge(store("AQID")).getState().bytes);
        assertThrows(IllegalArgumentException.class, () -> new PluginBridge(store("A")));
    }
}
