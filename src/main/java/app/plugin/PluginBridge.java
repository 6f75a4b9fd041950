/*
 * Routes several Flutter platform-channel calls and small platform services through one class,
 * where the final int kind and the untyped target field together decide what an instance is for.
 * Each constructor sets kind and gives target the type that later methods cast it to: a ByteBuffer
 * for the write methods, a Context for sharing text, a ClassLoader for window-layout listeners,
 * and so on. Calling a method on an instance built for another use therefore fails with
 * ClassCastException. The q2_2 constructor runs a state loop over embedded byte arrays and ends by
 * storing an s0_2 that holds the store and the bytes loaded from it, which getState then returns.
 * Event streaming shares static state in EventBuffer: startListening installs a sink and flushes
 * buffered events, and onCancel clears the sink.
 */
package app.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

import com.dexterous.flutterlocalnotifications.f_2;

import app.windowlayout.ConsumerInvocationHandler;
import app.windowlayout.LayoutSubscription;

import app.result.Failure;

import io.flutter.embedding.engine.renderer.k_2;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.NoSuchPaddingException;

import app.renderer.SurfaceBinding;
import app.renderer.SurfaceHolder;

import app.cache.CacheManager;

import app.keystore.Bits;
import app.keystore.BitOps;
import app.keystore.PayloadBuilder2;
import app.keystore.IndexMath;
import app.keystore.BackendRegistry;
import app.keystore.OffsetMath;
import app.keystore.CallbackAdapter;
import app.keystore.BitLanes;

import app.keystore.q2_2;
import app.keystore.s0_2;

import app.channel.JsonMethodCodec;
import app.channel.EventSink;
import app.channel.EventStreamHandler;
import app.channel.MessageChannel;
import app.channel.MessageHandler;
import app.channel.MethodCall;
import app.channel.MethodHandler;
import app.channel.MethodResult;

import app.async.Blocking;
import app.crypto.CipherFactory;
import app.events.EventBuffer;
import app.function.LayoutCallback;
import app.lifecycle.LifecycleCallback;
import app.localization.LocaleHelper;
import app.lookup.LookupTask;
import app.messaging.Messenger;
import app.processtext.ProcessTextHandler;
import app.provider.ValueSupplier;
import app.reflect.TypeRef;
import app.strings.StringSource;
import app.text.Strings;
import app.transport.EventStore;

/**
 * Each interface method assumes its own type for target, so one instance only serves the
 * interfaces that match how it was built. In the shown code, target is written only by the
 * constructors.
 */
public final class PluginBridge implements EventStreamHandler, f_2, ValueSupplier, CacheManager, SurfaceBinding, StringSource, LifecycleCallback, MethodHandler, MessageHandler {
    /**
     * Fixed at construction and read by get, toString and onMethodCall to pick a branch. Shown
     * values are 12 (store constructor), 10, 5, 15 and 19, plus whatever the int and Object
     * constructors are given.
     */
    public final int kind;
    public Object target;
    /**
     * Being volatile, a reference written by one thread is visible to reads on other threads
     * without extra locking.
     */
    public static volatile PluginBridge instance;

    /**
     * Runs a loop over a switch whose key is derived from the int state on every pass. The steps
     * first rewrite data in whole 4-byte words, then handle the 1 to 3 trailing bytes. A final
     * step reads from store and sets target to a new s0_2. The only return statement is inside
     * that final step.
     */
    public PluginBridge(q2_2 store) {
        this.kind = 12;
        // data and key are changed in place through the aliases dataRef and keyRef once those are
        // bound, so the literals hold their starting contents only until the loop runs.
        byte[] data = {19, -2, 41, -126, 26, 64, 14};
        byte[] key = {-29, -113, -85, -74, 97, 80, 99, -23};
        byte[] keyRef = null;
        int tailIndex = 0;
        int remainder = 0;
        int offset = 0;
        // Starting value of the state that selects the first case. Every later step is chosen by
        // the value a case leaves in state.
        int state = -1003175592;
        byte[] dataRef = null;
        // Flattened state machine: unmasks the embedded byte arrays, then loads the stored value.
        while (true) {
            // Each pass mixes the current state with fixed constants to form the switch key. Case
            // labels are reached only through this mapping, so changing any state constant or mask
            // changes which step runs next.
            int stateBit = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int stateShifted = state >>> 8;
            int stateMix = ~((~stateShifted | 0xbeb383ec | stateBit) - (stateShifted & 0xbeb383ec | stateBit));
            int selector = -1171264002 - (stateMix & 2 | -130029571 - stateMix);
            // The state is reset before the switch, so a case that continues without assigning
            // state runs again from this value.
            state = -1216566512;
            switch (0xbdd888e4 ^ ~selector + (selector | 1) * 2) {
                case -1922532006:
                    {
                        // Tail setup: reads the key byte at an index built from the length and the
                        // tail size, then copies remainder into tailIndex to start counting down
                        // over the trailing bytes.
                        int length = dataRef.length;
                        int negRemainder = 0 - remainder;
                        double keyValue = (byte) keyRef[PayloadBuilder2.combine(length & 2 | OffsetMath.combine(negRemainder, length), negRemainder * 3)];
                        if ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) <= -1) {
                            state = -1671996003;
                        } else {
                            state = 935800592;
                        }
                        tailIndex = remainder;
                        continue;
                    }
                case -1486048729:
                    // Binds the working aliases and starts the word pass at offset 0. The word and
                    // tail steps read and write only through dataRef and keyRef.
                    dataRef = data;
                    keyRef = key;
                    offset = 0;
                    state = -1515449616;
                    continue;
                case -497756741:
                    {
                        // Rewrites one key byte at index length - tailIndex, using that byte and a
                        // second key byte. The next tail step then reads the updated key byte.
                        int length = dataRef.length;
                        int negIndex = 0 - tailIndex;
                        int position = (length | negIndex) * 2 - (length ^ negIndex);
                        byte current = keyRef[position];
                        int lengthAgain = dataRef.length;
                        byte mirror = keyRef[(negIndex | lengthAgain) - (0x45569591 & ~negIndex & lengthAgain) + ((negIndex | 0x45569591) & lengthAgain)];
                        keyRef[position] = (byte) ((byte) ((byte) (mirror ^ ~current) + (byte) ((byte) 2 * (byte) (mirror | current))) + (byte) 1);
                        state = 935800592;
                        continue;
                    }
                case 256719606:
                    {
                        // Derives the four byte indices of the current word from offset, which is
                        // a multiple of 4. For offset 0: offset | 0xfffffffc is -4, so top = 0 - 1
                        // + 4 = 3. second = 2 - (0 & 2) = 2. third = 2 + (-1 | 0xfffffffe) = 1.
                        // For offset 4 the indices are 7, 6 and 5.
                        int top = offset - 1 - (offset | 0xfffffffc);
                        byte keyTop = (byte) keyRef[top];
                        int keyTopShifted = (keyTop & 0x1000000) * (keyTop | 0x1000000) + (keyTop & 0xfeffffff) * (~keyTop & 0x1000000);
                        int offsetPlusTwo = offset + 2;
                        int second = offsetPlusTwo - (offset & 2);
                        int keySecond = keyRef[second] & 0xff;
                        int keySecondShifted = keySecond * (~keySecond & 0x10000);
                        int keyHigh = BitOps.combine(keySecondShifted, keyTopShifted, 1, -1 - keySecondShifted | -1 - keyTopShifted);
                        int third = offsetPlusTwo + (-1 - offset | 0xfffffffe);
                        int keyThird = keyRef[third] & 0xff;
                        int keyThirdShifted = keyThird * (~keyThird & 0x100);
                        int keyUpper = keyThirdShifted - 1 - (~keyHigh | keyThirdShifted);
                        int keyLow = keyRef[offset] & 0xff;
                        // Assembles the key bytes into one 32-bit word with offset as the low
                        // byte, offset+1 next, then offset+2, and top as the high byte. The data
                        // bytes are assembled the same way below.
                        int keyWord = ~((keyLow | (~keyUpper | 0xd2faa664)) - (keyUpper & 0xd2faa664 | keyLow));
                        byte dataTop = (byte) dataRef[top];
                        int dataTopShifted = (dataTop & 0x1000000) * (dataTop | 0x1000000) + (dataTop & 0xfeffffff) * (~dataTop & 0x1000000);
                        int dataSecond = dataRef[second] & 0xff;
                        int dataSecondShifted = dataSecond * (~dataSecond & 0x10000);
                        int dataThird = dataRef[third] & 0xff;
                        int dataThirdShifted = dataThird * (~dataThird & 0x100);
                        int dataLow = dataRef[offset] & 0xff;
                        double keyWordValue = keyWord;
                        int rotatedKey = keyWord << ((keyWordValue < Double.NaN ? -1 : keyWordValue == Double.NaN ? 0 : 1) >>> 31);
                        int dataPart = -659933419 - (dataTopShifted & 2 | 1983400305 - dataTopShifted);
                        int dataHigh = (~dataSecondShifted ^ dataPart) + (dataPart | dataSecondShifted) * 2 + 1;
                        int dataMid = (dataHigh ^ dataLow) + (dataHigh & dataLow) * 2;
                        int dataWord = (dataMid | dataThirdShifted) - (0x8249843b & ~dataThirdShifted & dataMid) + ((dataThirdShifted | 0x8249843b) & dataMid);
                        // Bits.combine joins the key word with the data word. The result is split
                        // back into bytes in the same order it was read, so each byte keeps its
                        // position in the array.
                        int word = Bits.combine(rotatedKey | dataWord, rotatedKey, dataWord);
                        dataRef[offset] = (byte) word;
                        dataRef[third] = (byte) (word >>> 8);
                        dataRef[second] = (byte) (word >>> 16);
                        dataRef[top] = (byte) (word >>> 24);
                        // Advances offset by one word. With offset a multiple of 4, (offset & 4) *
                        // 2 + (offset ^ 4) always equals offset + 4; for example 0 becomes 4, and
                        // 4 becomes 0 + 8 = 8.
                        offset = (offset & 4) * 2 + (offset ^ 4);
                        int length = dataRef.length;
                        int negTail = 0 - dataRef.length % 4;
                        long current = offset;
                        // limit is length minus length % 4, the end of the last whole word. For a
                        // 7-byte array, limit is 4, so one word at offset 0 is processed and bytes
                        // 4 to 6 are left for the tail steps.
                        long limit = (length | negTail) * 2 - (length ^ negTail);
                        int below = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
                        if (below != 0) {
                            state = -1515449616;
                        } else {
                            state = 935800592;
                        }
                        if (below == 0) {
                            state = -10521562;
                        }
                        continue;
                    }
                case 1429728656:
                    {
                        // remainder is the count of trailing bytes that do not fill a word, from 0
                        // to 3. The branch separates arrays with no tail from arrays with one.
                        remainder = dataRef.length % 4;
                        long current = remainder;
                        long one = 1;
                        int below = (current < one ? -1 : current == one ? 0 : 1) >>> 31 & 1;
                        if (below == 0) {
                            state = 935800592;
                        }
                        if (below != 0) {
                            continue;
                        }
                        break;
                    }
                case 1870596681:
                    {
                        Charset charset = StandardCharsets.UTF_8;
                        new String(data, charset).intern();
                        byte[] tagBytes = {-8, 20, 112, -14, -73, -86, 120};
                        s0_2.unmask(tagBytes,
                                new byte[]{116, -112, 9,
                                (byte) (((~s0_2.class.getName().length() | 0x850b2f50) & 0xb614609)
                                + (s0_2.class.getName().length() & 0x8a604009 | 0x94002080) ^ 0x609e9910), -42, -51, 29,
                                -37});
                        Charset utf8 = StandardCharsets.UTF_8;
                        new String(tagBytes, utf8).intern();
                        // The settings object is built here and completed at the end of this step.
                        // Only then does it become target, so getState never sees a half-filled
                        // instance.
                        s0_2 settings = new s0_2();
                        settings.store = store;
                        // Both halves of the mask depend on the length of q2_2's class name, so
                        // renaming that class changes the first byte of presenceKey.
                        int nameMaskHigh = (~q2_2.class.getName().length() | 0x9b77fa53) & 0xe88c0922;
                        int nameMaskLow = q2_2.class.getName().length() & 0x60880121;
                        long seed = 34668673;
                        long maskSeed = nameMaskLow;
                        // The seed bytes are spread into separate 16-bit lanes, the two spreads
                        // and a constant are added, and the pair and nibble steps below gather
                        // selected bits back into a 32-bit value. Only the low byte of that value
                        // survives the byte cast.
                        long spread = ((((seed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L
                                >>> 49 & 0x5555L) << 48 | ((((seed >>> 16 & 0xffL) * 72340172838076673L
                                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seed >>> 8
                                & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                                & 0x5555L) << 16 | ((seed & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                * 72624976668147841L >>> 49 & 0x5555L))) + (((((maskSeed >>> 24 & 0xffL) * 72340172838076673L
                                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 48) + ((((maskSeed >>> 16
                                & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                                & 0x5555L) << 32 | ((((maskSeed >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                * 72624976668147841L >>> 49 & 0x5555L) << 16 | ((maskSeed & 0xffL) * 72340172838076673L
                                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))) + 6148914691236517205L;
                        long spreadHi = spread >>> 48 & 0xaaaaL;
                        long spreadHiPairs = (spreadHi >>> 2 | spreadHi >>> 1) & 0x33333333L;
                        long spreadHiNibbles = (spreadHiPairs >>> 2 | spreadHiPairs) & 0xf0f0f0fL;
                        long spreadUpper = spread >>> 32 & 0xaaaaL;
                        long spreadUpperPairs = (spreadUpper >>> 2 | spreadUpper >>> 1) & 0x33333333L;
                        long spreadUpperNibbles = (spreadUpperPairs >>> 2 | spreadUpperPairs) & 0xf0f0f0fL;
                        long spreadLower = spread >>> 16 & 0xaaaaL;
                        long spreadLowerPairs = (spreadLower >>> 2 | spreadLower >>> 1) & 0x33333333L;
                        long spreadLowerNibbles = (spreadLowerPairs >>> 2 | spreadLowerPairs) & 0xf0f0f0fL;
                        long spreadLow = spread & 0xaaaaL;
                        long spreadLowPairs = (spreadLow >>> 2 | spreadLow >>> 1) & 0x33333333L;
                        long spreadLowNibbles = (spreadLowPairs | spreadLowPairs >>> 2) & 0xf0f0f0fL;
                        // Only the first byte of presenceKey is computed; the other four are
                        // literals. The array goes to q2_2.unmask together with presenceMask
                        // before it is turned into a string.
                        byte[] presenceKey = {(byte) (nameMaskHigh + (int) (((spreadLowNibbles | spreadLowNibbles >>> 4) & 0xff00ffL) + ((((spreadLowerNibbles >>> 4 | spreadLowerNibbles)
                                & 0xff00ffL) << 8)
                                + (((spreadUpperNibbles >>> 4 | spreadUpperNibbles) & 0xff00ffL) << 16 | ((spreadHiNibbles >>> 4 | spreadHiNibbles) & 0xff00ffL) << 24)))
                                ^ 0xea9d09c8), 80, 40, 111, 39};
                        byte[] presenceMask = new byte[8];
                        int invertedLength = ~q2_2.class.getName().length();
                        long baseSeed = 1115668026;
                        long lengthSeed = invertedLength;
                        long interleaved = BitLanes.sum((((baseSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                * 72624976668147841L >>> 49 & 0x5555L) << 48,
                                (((baseSeed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L
                                >>> 49 & 0x5555L) << 32 | ((((baseSeed >>> 8 & 0xffL) * 72340172838076673L
                                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16 | ((baseSeed & 0xffL)
                                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L),
                                (((lengthSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L
                                >>> 49 & 0x5555L) << 48 | ((((lengthSeed >>> 16 & 0xffL) * 72340172838076673L
                                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((lengthSeed >>> 8
                                & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                                & 0x5555L) << 16 | ((lengthSeed & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                * 72624976668147841L >>> 49 & 0x5555L), 6148914691236517205L);
                        long interleavedHi = interleaved >>> 48 & 0xaaaaL;
                        long interleavedHiPairs = (interleavedHi >>> 2 | interleavedHi >>> 1) & 0x33333333L;
                        long interleavedHiNibbles = (interleavedHiPairs >>> 2 | interleavedHiPairs) & 0xf0f0f0fL;
                        long interleavedUpper = interleaved >>> 32 & 0xaaaaL;
                        long interleavedUpperPairs = (interleavedUpper >>> 2 | interleavedUpper >>> 1) & 0x33333333L;
                        long interleavedUpperNibbles = (interleavedUpperPairs >>> 2 | interleavedUpperPairs) & 0xf0f0f0fL;
                        long interleavedLower = interleaved >>> 16 & 0xaaaaL;
                        long interleavedLowerPairs = (interleavedLower >>> 2 | interleavedLower >>> 1) & 0x33333333L;
                        long interleavedLowerNibbles = (interleavedLowerPairs >>> 2 | interleavedLowerPairs) & 0xf0f0f0fL;
                        long interleavedLow = interleaved & 0xaaaaL;
                        long interleavedLowPairs = (interleavedLow >>> 2 | interleavedLow >>> 1) & 0x33333333L;
                        long interleavedLowNibbles = (interleavedLowPairs >>> 2 | interleavedLowPairs) & 0xf0f0f0fL;
                        // This index, and the one at index 5, are computed from the class-name
                        // length instead of written as literals. They must still land inside the
                        // 8-byte array, or the store throws ArrayIndexOutOfBoundsException.
                        presenceMask[((int) ((interleavedLowNibbles >>> 4 | interleavedLowNibbles) & 0xff00ffL | (((interleavedLowerNibbles >>> 4 | interleavedLowerNibbles) & 0xff00ffL) << 8
                                | (((interleavedUpperNibbles >>> 4 | interleavedUpperNibbles) & 0xff00ffL) << 16) + (((interleavedHiNibbles >>> 4 | interleavedHiNibbles) & 0xff00ffL) << 24)))
                                & 0x48002828) + (q2_2.class.getName().length() & 0x8000002 | 0x380102) ^ 0x4838292a] = 36;
                        presenceMask[1] = 12;
                        presenceMask[2] = 95;
                        presenceMask[3] = -17;
                        presenceMask[4] = 84;
                        presenceMask[((~q2_2.class.getName().length() | 0x63fb03d8) & 0x13411989)
                                + (q2_2.class.getName().length() & 0x90141c01 | 0xe0140402) ^ 0xf3551d8e] = -14;
                        presenceMask[6] = -72;
                        presenceMask[7] = 127;
                        q2_2.unmask(presenceKey, presenceMask);
                        byte[] storedBytes;
                        // The key built from presenceKey is only used to check for presence. The
                        // value itself is read under a second key, valueKey, after that key's
                        // bytes go through the same unmask call.
                        if (!store.contains(new String(presenceKey, utf8).intern())) {
                            // With no stored entry, the settings get a fresh two-byte array and no
                            // Base64 decoding takes place.
                            storedBytes = new byte[2];
                        } else {
                            byte[] valueKey = {-108, -124, 71, 106, 123};
                            q2_2.unmask(valueKey, new byte[]{9, -71, 60, -12, 8, 58, 7, -48});
                            // Flag 2 is Base64.NO_WRAP. A string that is not valid Base64 makes
                            // decode throw IllegalArgumentException, which escapes the
                            // constructor.
                            storedBytes = Base64.decode(store.getString(new String(valueKey, utf8).intern()), 2);
                        }
                        byte[] labelBytes = new byte[19];
                        labelBytes[0] = -78;
                        labelBytes[1] = 77;
                        labelBytes[2] = -1;
                        labelBytes[3] = -11;
                        labelBytes[4] = -118;
                        labelBytes[5] = 102;
                        int nameLength = s0_2.class.getName().length();
                        long allBits = -1;
                        long lengthBits = nameLength;
                        long combined = ((((allBits >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                * 72624976668147841L >>> 49 & 0x5555L) << 48) + ((((allBits >>> 16 & 0xffL)
                                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32
                                | ((((allBits >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                * 72624976668147841L >>> 49 & 0x5555L) << 16 | ((allBits & 0xffL) * 72340172838076673L
                                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)) + ((((lengthBits >>> 24 & 0xffL)
                                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 48
                                | ((((lengthBits >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((lengthBits >>> 8 & 0xffL)
                                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                                | ((lengthBits & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                                & 0x5555L)));
                        long combinedHi = combined >>> 48 & 0x5555L;
                        long combinedHiPairs = (combinedHi >>> 1 | combinedHi) & 0x33333333L;
                        long combinedHiNibbles = (combinedHiPairs >>> 2 | combinedHiPairs) & 0xf0f0f0fL;
                        long combinedUpper = combined >>> 32 & 0x5555L;
                        long combinedUpperPairs = (combinedUpper >>> 1 | combinedUpper) & 0x33333333L;
                        long combinedUpperNibbles = (combinedUpperPairs >>> 2 | combinedUpperPairs) & 0xf0f0f0fL;
                        long combinedLower = combined >>> 16 & 0x5555L;
                        long combinedLowerPairs = (combinedLower >>> 1 | combinedLower) & 0x33333333L;
                        long combinedLowerNibbles = (combinedLowerPairs >>> 2 | combinedLowerPairs) & 0xf0f0f0fL;
                        long combinedLow = combined & 0x5555L;
                        long combinedLowPairs = (combinedLow >>> 1 | combinedLow) & 0x33333333L;
                        long combinedLowNibbles = (combinedLowPairs >>> 2 | combinedLowPairs) & 0xf0f0f0fL;
                        long offsetSeed = 312233561;
                        long packed = (int) ((combinedLowNibbles >>> 4 | combinedLowNibbles) & 0xff00ffL | (((combinedLowerNibbles >>> 4 | combinedLowerNibbles) & 0xff00ffL) << 8)
                                + ((((combinedUpperNibbles >>> 4 | combinedUpperNibbles) & 0xff00ffL) << 16) + (((combinedHiNibbles >>> 4 | combinedHiNibbles) & 0xff00ffL) << 24)));
                        long offsetMix = BitLanes.sum((((offsetSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                * 72624976668147841L >>> 49 & 0x5555L) << 48,
                                (((offsetSeed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L
                                >>> 49 & 0x5555L) << 32 | ((((offsetSeed >>> 8 & 0xffL) * 72340172838076673L
                                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16) + (((offsetSeed & 0xffL)
                                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L),
                                ((((packed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L
                                >>> 49 & 0x5555L) << 48) + (((((packed >>> 16 & 0xffL) * 72340172838076673L
                                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((packed >>> 8
                                & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                                & 0x5555L) << 16) + (((packed & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                * 72624976668147841L >>> 49 & 0x5555L))), 6148914691236517205L);
                        long offsetMixHi = offsetMix >>> 48 & 0xaaaaL;
                        long offsetMixHiPairs = (offsetMixHi >>> 2 | offsetMixHi >>> 1) & 0x33333333L;
                        long offsetMixHiNibbles = (offsetMixHiPairs >>> 2 | offsetMixHiPairs) & 0xf0f0f0fL;
                        long offsetMixUpper = offsetMix >>> 32 & 0xaaaaL;
                        long offsetMixUpperPairs = (offsetMixUpper >>> 2 | offsetMixUpper >>> 1) & 0x33333333L;
                        long offsetMixUpperNibbles = (offsetMixUpperPairs >>> 2 | offsetMixUpperPairs) & 0xf0f0f0fL;
                        long offsetMixLower = offsetMix >>> 16 & 0xaaaaL;
                        long offsetMixLowerPairs = (offsetMixLower >>> 2 | offsetMixLower >>> 1) & 0x33333333L;
                        long offsetMixLowerNibbles = (offsetMixLowerPairs >>> 2 | offsetMixLowerPairs) & 0xf0f0f0fL;
                        long offsetMixLow = offsetMix & 0xaaaaL;
                        long offsetMixLowPairs = (offsetMixLow >>> 2 | offsetMixLow >>> 1) & 0x33333333L;
                        long offsetMixLowNibbles = (offsetMixLowPairs >>> 2 | offsetMixLowPairs) & 0xf0f0f0fL;
                        labelBytes[((int) ((offsetMixLowNibbles >>> 4 | offsetMixLowNibbles) & 0xff00ffL | (((offsetMixLowerNibbles >>> 4 | offsetMixLowerNibbles) & 0xff00ffL) << 8)
                                + ((((offsetMixUpperNibbles >>> 4 | offsetMixUpperNibbles) & 0xff00ffL) << 16) + (((offsetMixHiNibbles >>> 4 | offsetMixHiNibbles) & 0xff00ffL) << 24)))
                                & 0x110cd032) + (s0_2.class.getName().length() & 0x61009062 | 0x60400045) ^ 0x714cd071] = 44;
                        labelBytes[7] = 26;
                        labelBytes[8] = 26;
                        labelBytes[9] = 13;
                        labelBytes[10] = -126;
                        labelBytes[11] = -102;
                        labelBytes[12] = 84;
                        labelBytes[13] = 74;
                        labelBytes[14] = -30;
                        labelBytes[15] = -4;
                        labelBytes[16] = -4;
                        labelBytes[17] = 21;
                        labelBytes[18] = -13;
                        byte[] labelMask = new byte[19];
                        labelMask[0] = -66;
                        labelMask[1] = 88;
                        labelMask[2] = 117;
                        labelMask[3] = -70;
                        labelMask[4] = -44;
                        labelMask[5] = 58;
                        labelMask[6] = 73;
                        labelMask[7] = -104;
                        labelMask[8] = 98;
                        int maskedLength = ~s0_2.class.getName().length() | 0xcc44ba06;
                        long tailSeed = -2119169262;
                        long tailBits = maskedLength;
                        long tailSpread = ((((tailSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((tailSeed >>> 16 & 0xffL)
                                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32)
                                + (((((tailSeed >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                * 72624976668147841L >>> 49 & 0x5555L) << 16) + (((tailSeed & 0xffL) * 72340172838076673L
                                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))) + ((((tailBits >>> 24 & 0xffL)
                                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 48
                                | ((((tailBits >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((tailBits >>> 8 & 0xffL)
                                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                                | ((tailBits & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                                & 0x5555L)));
                        long tailSpreadHi = tailSpread >>> 48 & 0xaaaaL;
                        long tailSpreadHiPairs = (tailSpreadHi >>> 2 | tailSpreadHi >>> 1) & 0x33333333L;
                        long tailSpreadHiNibbles = (tailSpreadHiPairs >>> 2 | tailSpreadHiPairs) & 0xf0f0f0fL;
                        long tailSpreadUpper = tailSpread >>> 32 & 0xaaaaL;
                        long tailSpreadUpperPairs = (tailSpreadUpper >>> 2 | tailSpreadUpper >>> 1) & 0x33333333L;
                        long tailSpreadUpperNibbles = (tailSpreadUpperPairs >>> 2 | tailSpreadUpperPairs) & 0xf0f0f0fL;
                        long tailSpreadLower = tailSpread >>> 16 & 0xaaaaL;
                        long tailSpreadLowerPairs = (tailSpreadLower >>> 2 | tailSpreadLower >>> 1) & 0x33333333L;
                        long tailSpreadLowerNibbles = (tailSpreadLowerPairs >>> 2 | tailSpreadLowerPairs) & 0xf0f0f0fL;
                        long tailSpreadLow = tailSpread & 0xaaaaL;
                        long tailSpreadLowPairs = (tailSpreadLow >>> 2 | tailSpreadLow >>> 1) & 0x33333333L;
                        long tailSpreadLowNibbles = (tailSpreadLowPairs >>> 2 | tailSpreadLowPairs) & 0xf0f0f0fL;
                        labelMask[9] = (byte) ((int) (((tailSpreadLowNibbles | tailSpreadLowNibbles >>> 4) & 0xff00ffL) + ((((tailSpreadLowerNibbles >>> 4 | tailSpreadLowerNibbles) & 0xff00ffL) << 8)
                                + (((tailSpreadUpperNibbles >>> 4 | tailSpreadUpperNibbles) & 0xff00ffL) << 16 | ((tailSpreadHiNibbles >>> 4 | tailSpreadHiNibbles) & 0xff00ffL) << 24)))
                                + ((s0_2.class.getName().length() | 0xfe4baaef) - -28595473 | 0x45440) ^ 0x81b45f29);
                        labelMask[10] = -40;
                        labelMask[11] = 20;
                        labelMask[12] = 28;
                        labelMask[13] = 105;
                        labelMask[14] = -76;
                        labelMask[15] = -21;
                        labelMask[16] = -46;
                        labelMask[17] = 59;
                        int labelIndexHigh = (~s0_2.class.getName().length() | 0xb1c342b3) & 0xe53e8e;
                        int labelIndexLow = s0_2.class.getName().length() & 0x30263c6c;
                        labelMask[BitOps.combine(labelIndexLow, -labelIndexLow - 1 | 0xcdfdff8f, 838991985, labelIndexHigh) ^ 0x32e73eec] = -38;
                        s0_2.unmask(labelBytes, labelMask);
                        new String(labelBytes, utf8).intern();
                        // Assigning bytes and then target finishes construction. This return is
                        // the loop's only normal exit.
                        settings.bytes = storedBytes;
                        this.target = settings;
                        return;
                    }
                case 1879000533:
                    {
                        // Tail step: every index below reduces to length - tailIndex, so the data
                        // byte and key byte are read from, and the result written to, the same
                        // position. With length 7, tailIndex takes the values 3, 2 and 1, which
                        // visits positions 4, 5 and 6.
                        int length = dataRef.length;
                        int negIndex = 0 - tailIndex;
                        int index = 0 - negIndex;
                        int merged = index | length;
                        int lengthAgain = dataRef.length;
                        byte current = dataRef[(lengthAgain ^ index) - (~lengthAgain & index) * 2];
                        int lengthOnceMore = dataRef.length;
                        byte keyByte = keyRef[(negIndex | lengthOnceMore) * 2 - (lengthOnceMore ^ negIndex)];
                        dataRef[merged - index * 2 + (index ^ length ^ merged)] = (byte) ((byte) ~keyByte
                                + (byte) ((byte) 2 * (byte) (keyByte | 1)) ^ current ^ 1);
                        // ~tailIndex + 2 * tailIndex equals tailIndex - 1, so remainder holds the
                        // next smaller tail index for the setup step to copy back into tailIndex.
                        remainder = ~tailIndex + tailIndex * 2;
                        long step = tailIndex;
                        long two = 2;
                        // The branch depends on whether tailIndex is below 2, which separates the
                        // last tail byte from the earlier ones.
                        int below = (step < two ? -1 : step == two ? 0 : 1) >>> 31 & 1;
                        if (below != 0) {
                            state = -1216566512;
                        } else {
                            state = 935800592;
                        }
                        if (below != 0) {
                            continue;
                        }
                        break;
                    }
                default:
                    // Any key without a case label sets this fixed state and loops again.
                    state = 935800592;
                    continue;
            }
            // Reached only by cases that break out of the switch instead of continuing; they all
            // resume from this state.
            state = -1058029970;
        }
    }

    /**
     * kind 19 registers on the sensitive-content channel with a CallbackAdapter tagged 17. Every
     * other kind registers on the mouse-cursor channel with a tag of 15. Both use the JSON method
     * codec. The channel object is not kept; only the handler set on it stays registered.
     */
    public PluginBridge(Messenger messenger, int kind) {
        this.kind = kind;
        switch (kind) {
            case 19: {
                CallbackAdapter adapter = new CallbackAdapter(this, 17);
                new MessageChannel(messenger, "flutter/sensitivecontent", JsonMethodCodec.INSTANCE).setHandler(adapter);
                return;
            }
            default: {
                CallbackAdapter adapter = new CallbackAdapter(this, 15);
                new MessageChannel(messenger, "flutter/mousecursor", JsonMethodCodec.INSTANCE).setHandler(adapter);
                return;
            }
        }
    }

    /**
     * Requires `target` to be an IndexMath. Every path ends with exactly one onResult(null), including
     * unknown types. When there is no handler, nothing is dispatched.
     */
    @Override
    public void handleSemanticsAction(Object obj, BackendRegistry backendRegistry) {
        // target must be an IndexMath whose handler, when present, is a CallbackAdapter whose
        // bridge casts to m_2. Otherwise the casts below throw.
        IndexMath holder = (IndexMath) this.target;
        if (holder.handler == null) {
            backendRegistry.onResult(null);
            return;
        }
        // The message is a map with a "type" string, an optional Integer "nodeId" for node
        // actions, and a "data" map read only by announce and tooltip.
        HashMap message = (HashMap) obj;
        String type = (String) message.get("type");
        HashMap data = (HashMap) message.get("data");
        switch (type) {
            case "longPress":
                // A missing nodeId is ignored rather than reported.
                Object longPressNode = message.get("nodeId");
                if (longPressNode != null) {
                    int longPressId = ((Integer) longPressNode).intValue();
                    ((io.flutter.view.m_2) ((CallbackAdapter) holder.handler).bridge).i(longPressId, AccessibilityEvent.TYPE_VIEW_LONG_CLICKED);
                    break;
                }
                break;
            case "tap":
                Object tapNode = message.get("nodeId");
                if (tapNode != null) {
                    int tapId = ((Integer) tapNode).intValue();
                    ((io.flutter.view.m_2) ((CallbackAdapter) holder.handler).bridge).i(tapId, AccessibilityEvent.TYPE_VIEW_CLICKED);
                    break;
                }
                break;
            case "focus":
                Object focusNode = message.get("nodeId");
                if (focusNode != null) {
                    int focusId = ((Integer) focusNode).intValue();
                    ((io.flutter.view.m_2) ((CallbackAdapter) holder.handler).bridge).i(focusId, AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    break;
                }
                break;
            case "announce":
                String announcement = (String) data.get("message");
                if (announcement != null) {
                    CallbackAdapter adapter = (CallbackAdapter) holder.handler;
                    // From API 36 on, a warning is logged first and the announcement is still made
                    // through the view held in field a.
                    if (Build.VERSION.SDK_INT >= 36) {
                        Log.w("AccessibilityBridge", "Using AnnounceSemanticsEvent for accessibility is deprecated on Android. Migrate to using semantic properties for a more robust and accessible user experience.\nFlutter: If you are unsure why you are seeing this bug, it might be because you are using a widget that calls this method. See https://github.com/flutter/flutter/issues/165510 for more details.\nAndroid documentation: https://developer.android.com/reference/android/view/View#announceForAccessibility(java.lang.CharSequence)");
                    }
                    ((io.flutter.view.m_2) adapter.bridge).a.announceForAccessibility(announcement);
                    break;
                }
                break;
            case "tooltip":
                String tooltip = (String) data.get("message");
                if (tooltip != null) {
                    io.flutter.view.m_2 bridge = (io.flutter.view.m_2) ((CallbackAdapter) holder.handler).bridge;
                    // The tooltip event is built and sent only below Android P. On P and later,
                    // nothing is sent, yet the call still completes with onResult(null).
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        AccessibilityEvent event = bridge.e(0, AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
                        event.getText().add(tooltip);
                        bridge.j(event);
                        break;
                    }
                }
                break;
        }
        backendRegistry.onResult(null);
    }

    public PluginBridge(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public String readFlagString(String key) {
        // Each read waits up to 1000 ms on a LookupTask; the three readers differ only in the mode
        // passed (1 here, 0 for localized, 2 for stored). A Failure result becomes an empty
        // string. Any other result is cast to String, so a non-String result throws
        // ClassCastException.
        Object result = Blocking.runWithTimeout(1000L, new LookupTask(this, key, 1));
        return (String) (result instanceof Failure ? "" : result);
    }

    public String readLocalizedString(String key) {
        Object result = Blocking.runWithTimeout(1000L, new LookupTask(this, key, 0));
        return (String) (result instanceof Failure ? "" : result);
    }

    public String readStoredString(String key) {
        Object result = Blocking.runWithTimeout(1000L, new LookupTask(this, key, 2));
        return (String) (result instanceof Failure ? "" : result);
    }

    public String getStringForLocale(String key, String localeName) {
        // target must be a LocaleHelper holding a Context.
        Context context = ((LocaleHelper) this.target).context;
        Context localizedContext = context;
        // A null localeName keeps the context's own configuration. Otherwise the configuration is
        // copied before setLocale, so the base context's configuration is left as it was, and a
        // separate localized context is created from the copy.
        if (localeName != null) {
            Locale locale = LocaleHelper.localeFromString(localeName);
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(locale);
            localizedContext = context.createConfigurationContext(configuration);
        }
        // The package name comes from the base context, so lookups in both the localized and the
        // default case search the same package.
        String packageName = context.getPackageName();
        Resources resources = localizedContext.getResources();
        int identifier = resources.getIdentifier(key, "string", packageName);
        // getIdentifier returns 0 when no string resource has that name, and the method then
        // returns null rather than throwing.
        if (identifier != 0) {
            return resources.getString(identifier);
        }
        return null;
    }

    public s0_2 getState() {
        // Valid only for instances built by the q2_2 constructor, whose final step stores an s0_2
        // in target.
        return (s0_2) this.target;
    }

    public LayoutSubscription createWindowLayoutListener(Object windowLayoutComponent, LayoutCallback callback, Activity activity, TypeRef typeRef) {
        try {
            // Consumer is loaded through the ClassLoader held in target, so the proxy implements
            // the same Consumer class that the component's listener method is looked up with.
            ConsumerInvocationHandler handler = new ConsumerInvocationHandler(callback, typeRef);
            ClassLoader loader = (ClassLoader) this.target;
            Object consumer = Proxy.newProxyInstance(loader, new Class[]{loader.loadClass("java.util.function.Consumer")}, handler);
            // The proxy instance passed when adding is the one stored in the returned
            // subscription, so a later removeWindowLayoutInfoListener call receives the same
            // listener object.
            windowLayoutComponent.getClass().getMethod("addWindowLayoutInfoListener", Activity.class, loader.loadClass("java.util.function.Consumer")).invoke(windowLayoutComponent, activity, consumer);
            return new LayoutSubscription(windowLayoutComponent.getClass().getMethod("removeWindowLayoutInfoListener", loader.loadClass("java.util.function.Consumer")), windowLayoutComponent, consumer);
        } catch (Throwable thrown) {
            // Reflection failures, including a missing method or an exception thrown by the
            // invoked listener method, reach the caller unwrapped and undeclared through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void releaseResources() {
    }

    @Override
    public void onCancel() {
        // Clears only the sink; EventBuffer.listening keeps whatever value startListening gave it.
        EventBuffer.sink = null;
    }

    @Override
    public void f() {
        ((MethodResult) this.target).error(null, "permissionRequestInProgress", "Another permission request is already in progress");
    }

    @Override
    public Object get() {
        // kind 10 hands back target itself. Any other kind treats target as a ValueSupplier of a
        // Context and builds a new EventStore on every call, using EventStore.schemaVersion and a
        // fixed datastore name.
        switch (this.kind) {
            case 10:
                return this.target;
            default:
                Context context = (Context) ((ValueSupplier) this.target).get();
                return new EventStore(context, EventStore.schemaVersion, "com.google.android.datatransport.events");
        }
    }

    @Override
    public void writeBuffer(ByteBuffer byteBuffer) throws IOException {
        // The remaining count is read before put, because a successful put advances the source
        // buffer's position. The error message then reports the size of the attempted write.
        int remaining = byteBuffer.remaining();
        try {
            ((ByteBuffer) this.target).put(byteBuffer);
        } catch (BufferOverflowException e) {
            // BufferOverflowException is unchecked; wrapping it lets callers handle a full output
            // buffer through the declared IOException. The message is built by e_2.l from the byte
            // count and the two text parts.
            throw new IOException(androidx.datastore.preferences.protobuf.e_2.l(remaining, "Insufficient space in output buffer for ", " bytes"), e);
        }
    }

    @Override
    public void n(boolean z) {
        ((MethodResult) this.target).success(z);
    }

    @Override
    public void attachRenderer(k_2 renderer) {
        ((SurfaceHolder) this.target).renderer = renderer;
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodResult methodResult) {
        // Stays true unless starting the chooser throws, and is the Boolean reported back to the
        // caller on the share path.
        boolean shared = true;
        // Any kind other than 15 handles the process-text methods, with target as a
        // BackendRegistry whose secondary field holds the ProcessTextHandler.
        if (this.kind != 15) {
            BackendRegistry backendRegistry = (BackendRegistry) this.target;
            ProcessTextHandler processTextHandler = (ProcessTextHandler) backendRegistry.secondary;
            if (processTextHandler != null) {
                String method = methodCall.method;
                Object arguments = methodCall.arguments;
                if (method.equals("ProcessText.processTextAction")) {
                    try {
                        ArrayList arrayList = (ArrayList) arguments;
                        // Arguments are a list in a fixed order: two Strings at positions 0 and 1,
                        // then a Boolean at position 2. The handler is given methodResult and
                        // replies through it itself. Only an IllegalStateException is turned into
                        // an "error" reply here.
                        processTextHandler.processTextAction((String) arrayList.get(0), (String) arrayList.get(1), ((Boolean) arrayList.get(2)).booleanValue(), methodResult);
                        return;
                    } catch (IllegalStateException e) {
                        methodResult.error(null, "error", e.getMessage());
                        return;
                    }
                }
                // Any method name other than the two ProcessText methods gets notImplemented.
                if (!method.equals("ProcessText.queryTextActions")) {
                    methodResult.notImplemented();
                    return;
                }
                try {
                    methodResult.success(processTextHandler.queryTextActions());
                    return;
                } catch (IllegalStateException e) {
                    methodResult.error(null, "error", e.getMessage());
                    return;
                }
            }
            return;
        }
        if (!methodCall.method.equals("shareText")) {
            methodResult.notImplemented();
            return;
        }
        String text = (String) methodCall.argument("text");
        // A null text or one for which Strings.isBlank returns true skips the intent and gets the
        // INVALID_TEXT error below.
        if (text != null && !Strings.isBlank(text)) {
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, text);
                // FLAG_ACTIVITY_NEW_TASK is needed because `target` is a Context that need not be
                // an Activity. The chooser is the intent actually started, so it carries the flag
                // too.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The chooser is created with a null title, so the system shows its default
                // chooser title.
                Intent chooser = Intent.createChooser(intent, null);
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ((Context) this.target).startActivity(chooser);
            } catch (Exception e) {
                shared = false;
            }
            // A failure to start the activity is reported as success(false), not as an error, so
            // callers tell the two apart only by the Boolean.
            methodResult.success(Boolean.valueOf(shared));
            return;
        }
        methodResult.error(null, "INVALID_TEXT", "متن ارسالی خالی است.");
    }

    @Override
    public void writeBytes(byte[] bytes, int offset, int length) throws IOException {
        // Like writeBuffer, but the message uses the length argument, since nothing is read from a
        // source buffer.
        try {
            ((ByteBuffer) this.target).put(bytes, offset, length);
        } catch (BufferOverflowException e) {
            throw new IOException(androidx.datastore.preferences.protobuf.e_2.l(length, "Insufficient space in output buffer for ", " bytes"), e);
        }
    }

    /**
     * Picks target by kind: 1 leaves it null, 8 gives an AtomicInteger at 0, 20 an AtomicBoolean
     * set to false, and any other kind an empty HashSet.
     */
    public PluginBridge(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                return;
            case 8:
                this.target = new AtomicInteger(0);
                return;
            case 20:
                this.target = new AtomicBoolean(false);
                return;
            default:
                this.target = new HashSet<>();
                return;
        }
    }

    @Override
    public void startListening(EventSink sink) {
        // The sink is installed and listening set before flush, so events flushed from the buffer
        // reach this new sink.
        EventBuffer.sink = sink;
        EventBuffer.listening = true;
        EventBuffer.flush();
    }

    @Override
    public Object getCipher(String transformation) throws NoSuchAlgorithmException, NoSuchPaddingException {
        CipherFactory cipherFactory = (CipherFactory) this.target;
        // Providers are tried in this order. A name that Security.getProvider does not find is
        // left out of the list, so the list can hold zero, one or two entries.
        String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
        ArrayList<Provider> providers = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            Provider provider = Security.getProvider(providerNames[i]);
            if (provider != null) {
                providers.add(provider);
            }
        }
        Exception firstFailure = null;
        // The first provider for which cipherFactory.create succeeds wins. An exception from one
        // provider moves on to the next, and the first such exception is kept in firstFailure.
        for (Provider candidate : providers) {
            try {
                return cipherFactory.create(transformation, candidate);
            } catch (Exception e) {
                if (firstFailure == null) {
                    firstFailure = e;
                }
            }
        }
        // Reached when no listed provider exists or all of them failed. Passing null leaves
        // provider choice to cipherFactory, and exceptions from this call propagate to the caller.
        return cipherFactory.create(transformation, null);
    }

    @Override
    public void detachRenderer() {
        ((SurfaceHolder) this.target).renderer = null;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            // kind 5 wraps the String in target in angle brackets, so "abc" yields "<abc>". Other
            // kinds use Object's default.
            case 5:
                return "<" + (String) this.target + ">";
            default:
                return super.toString();
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at run time, so the original throwable is thrown
        // as-is. The declared RuntimeException return only lets callers write throw
        // sneakyThrow(...) so the compiler sees the path end.
        throw (T) thrown;
    }
}
