/*
 * Implements one ResultHandler whose apply method runs one of several unrelated conversions,
 * chosen by the kind value fixed at construction. Kinds 0 to 6 each have their own branch. These
 * branches unwrap a result and rethrow its failure, keep only ResultMessage elements, pass a Void
 * on, turn a boolean or a byte into a string, or read a field from a Codec after decoding a label.
 * Any other kind, including the 7 set by the HeartBeatStorage constructor, prunes a CacheStore of
 * set entries that lack the current formatted time and records how many remain under
 * HeartBeatStorage.COUNT_KEY. The instance holds no state besides kind, so one dispatcher can
 * serve any number of calls.
 */
package app.dispatch;

import android.util.Log;

import replies.ResultMessage;

import com.adivery.sdk.H0;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.heartbeat.HeartBeatStorage;
import app.keystore.BitCombiner;
import app.keystore.BitIndexer;
import app.keystore.ByteIndexer;
import app.keystore.CertificateJson;
import keystore.Codec;
import app.keystore.FileDigest;
import keystore.IndexBlender;
import keystore.IndexMath;
import app.keystore.OffsetMath;

import cache.CacheKey;
import cache.CacheStore;
import checks.Failures;
import outcome.ResultWrapper;
import outcome.VoidResult;
import messages.Message;
import handlers.ResultHandler;

public final class CallbackDispatcher implements ResultHandler {
    /**
     * Selects the branch of apply; 0 to 6 have their own cases, and every other value, negative
     * ones too, falls to the cache-pruning default.
     */
    public final int kind;

    /**
     * The storage argument is neither kept nor read; the dispatcher built here always takes the
     * default branch, because 7 has no case of its own.
     */
    public CallbackDispatcher(HeartBeatStorage formatter) {
        this.kind = 7;
    }

    /**
     * No range check is done, so an out-of-range kind gets the default cache behaviour rather than
     * failing.
     */
    public CallbackDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Each branch casts obj to the type it expects, so a mismatched argument ends in
     * ClassCastException before any work; null returns null in kind 1 but fails unboxing in kinds
     * 3 and 4.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                ResultWrapper result = (ResultWrapper) obj;
                // A non-null throwable from the wrapped value marks a failed result; nothing else
                // about the wrapper is inspected.
                Throwable failure = ResultWrapper.exceptionOrNull(result.value); // unwrap
                if (failure != null) {
                    Log.e("MethodCallHandlerSink", "Result ended with failure");
                    // sneakyThrow throws before it can return, so this throw only ends the branch;
                    // the failure reaches the caller as its own type, checked or not.
                    throw sneakyThrow(failure);
                } else {
                    return VoidResult.INSTANCE;
                }
            }
            case 1: {
                Message element = (Message) obj;
                // A null element fails the instanceof test, so null input also yields null.
                if (element instanceof ResultMessage) {
                    return element;
                }
                return null;
            }
            case 2:
                // Only null or a Void instance gets past this cast; anything else throws
                // ClassCastException before the call.
                return H0.a((Void) obj);
            case 3: {
                boolean opt = ((Boolean) obj).booleanValue();
                String interned = null;

                // The loop runs a small state machine: -15657152 is the start and the default
                // resets to it, the flag picks one of two decoding steps, and both of those set
                // 916003214, whose case returns the interned string.
                for (int i = -15657152;; ) {
                    switch (i) {
                        default:
                            i = -15657152;
                            continue;
                        case -161123309:
                            byte[] flagText = new byte[]{77};
                            byte[] flagKey = new byte[8];
                            flagKey[0] = -102;
                            flagKey[1] = 124;
                            flagKey[2] = -4;
                            flagKey[3] = 93;
                            flagKey[4] = 117;
                            flagKey[5] = 21;
                            flagKey[6] = 54;
                            flagKey[7] = -100;

                            CertificateJson.decode(flagText, flagKey);
                            interned = new String(flagText, StandardCharsets.UTF_8).intern();
                            i = 916003214;
                            continue;

                        case -15657152:
                            if (opt) {
                                i = -161123309;
                            } else {
                                i = -355132524;
                            }
                            continue;

                        case -355132524:
                            byte[] plainText = new byte[]{-21};
                            // The false branch passes an empty key, unlike the 8-byte key of the
                            // true branch.
                            CertificateJson.decode(plainText, new byte[]{});
                            interned = new String(plainText, StandardCharsets.UTF_8).intern();
                            i = 916003214;
                            continue;

                        case 916003214:
                            return interned;
                    }
                }
            }

            case 4: {
                Byte value = (Byte) obj;
                byte byteValue = value;
                byte[] format = {};
                // The format pattern is whatever this array holds after decoding; the boxed byte
                // is its only argument.
                FileDigest.decode(format, new byte[]{});

                String result = String.format(new String(format, StandardCharsets.UTF_8).intern(), new Object[]{value});
                byte[] label = new byte[11];
                int inverted = ~byteValue;
                label[0] = -35;
                label[1] = 46;
                label[2] = -128;
                label[3] = 116;
                label[4] = -113;
                label[5] = 40;
                label[6] = 118;
                label[7] = 0;
                // This byte depends on the input byte, so the label differs per value; the label
                // string is interned and then discarded, leaving result as the only output.
                label[8] = (byte) (0x96adce10 ^ (0x8289485d | byteValue) - (0xdfcd5bdf | inverted)
                        + ((0x5fc51bd2 | inverted) - byteValue + (byteValue & 0x8289485d))
                        + (0x14248600 | byteValue - 1811136499 - (0x940c400d | byteValue)));
                label[9] = -54;
                label[10] = -85;
                FileDigest.decode(label, new byte[]{});
                new String(label, StandardCharsets.UTF_8).intern();

                return result;
            }

            case 5: {
                Codec codec = (Codec) obj;
                byte[] label = new byte[]{-98, -72};
                Codec.decode(label, new byte[]{});
                new String(label, StandardCharsets.UTF_8).intern();

                // The label above is decoded and interned but never used, so the result is just
                // the codec's first field.
                return codec.first;
            }

            case 6: {
                Codec codec = (Codec) obj;
                byte[] label = {-124, 123};
                byte[] emptyKey = {};
                // Each pass maps state through the mixing steps below to a switch key, so the case
                // labels are not the raw state values assigned.
                int state = 1180709023;
                byte[] buffer = null;
                byte[] keyBuffer = null;
                int rest = 0;
                int offset = 0;
                int restIndex = 0;
                // flattened decoding loop; each state value selects the next step
                while (true) {
                    int stateHigh = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
                    int stateShifted = state >>> 8;
                    int stateMixed = BitCombiner.combine(stateShifted, stateHigh, 1, -1 - stateShifted | -1 - stateHigh);
                    int stateKey = (stateMixed ^ 0xf3f8baed) + (stateMixed & 0xf3f8baed) * 2;
                    // Any case that continues without assigning state, such as the key-byte
                    // update, runs its next pass from this value.
                    state = 1565752577;
                    switch (stateKey - 814310662 - (stateKey & 0xcf769afa) * 2) {
                        case -2000520841: {
                            int length = buffer.length;
                            // The index works out to length minus rest, the first byte past the
                            // last whole word: length 6 and rest 2 give 4.
                            int restCopy = 0 - (0 - rest);
                            double keyByte = (byte) keyBuffer[(length & ~restCopy) * 2 - (length ^ restCopy)];
                            int notNegative;
                            // A comparison with Double.NaN is false both ways, so this yields 1,
                            // notNegative stays 1, and the two ifs below leave state as reset;
                            // only restIndex takes rest.
                            if ((keyByte < Double.NaN ? -1 : keyByte == Double.NaN ? 0 : 1) <= -1) {
                                notNegative = 0;
                            } else {
                                notNegative = 1;
                            }
                            if (notNegative == 0) {
                                state = 1621215041;
                            }
                            if (notNegative == 0) {
                                state = -1164716566;
                            }
                            restIndex = rest;
                            continue;
                        }
                        case -870579640: {
                            // For an offset that is a multiple of 4, index3, index2 and index1 are
                            // offset+3, +2 and +1: with offset 4, 4 | 0xfffffffc is -4, so index3
                            // is 4 - 1 + 4 = 7.
                            int index3 = offset - 1 - (offset | 0xfffffffc);
                            byte keyHigh = (byte) keyBuffer[index3];
                            int keyPart3 = (keyHigh & 0x1000000) * (keyHigh | 0x1000000)
                                    + (keyHigh & 0xfeffffff) * (~keyHigh & 0x1000000);
                            int index2 = offset + 3 + (-1 - offset | 0xfffffffd);
                            int keyByte2 = keyBuffer[index2] & 0xff;
                            // For a byte b below 256, ~b & 0x10000 is 0x10000 and ~b & 0x100 is
                            // 0x100, so these parts are the byte shifted left by 16 or 8, just as
                            // the part from index3 is shifted by 24.
                            int keyPart2 = keyByte2 * (~keyByte2 & 0x10000);
                            int keyUpper = ~((keyPart3 | (~keyPart2 | 0xb46b5cf6)) - (keyPart2 & 0xb46b5cf6 | keyPart3));
                            int index1 = BitIndexer.index(0xf821c5cc & offset, offset, 1, 0xf821c5cd & offset);
                            int keyByte1 = keyBuffer[index1] & 0xff;
                            int keyPart1 = keyByte1 * (~keyByte1 & 0x100);
                            int keyByte0 = keyBuffer[offset] & 0xff;
                            int keyWord = (keyPart1 + keyUpper - (keyPart1 & keyUpper) & ~keyByte0) + keyByte0;
                            byte dataHigh = (byte) buffer[index3];
                            int dataPart3 = (dataHigh & 0x1000000) * (dataHigh | 0x1000000)
                                    + (dataHigh & 0xfeffffff) * (~dataHigh & 0x1000000);
                            int dataByte2 = buffer[index2] & 0xff;
                            int dataPart2 = dataByte2 * (~dataByte2 & 0x10000);
                            int dataUpper = ~((dataPart3 | (~dataPart2 | 0xaf2f3113)) - (dataPart2 & 0xaf2f3113 | dataPart3));
                            int dataByte1 = buffer[index1] & 0xff;
                            int dataPart1 = dataByte1 * (~dataByte1 & 0x100);
                            int dataMixed = BitCombiner.combine(dataPart1, dataUpper, 1, -1 - dataPart1 | -1 - dataUpper);
                            int dataWord = dataMixed - 1 - (~(buffer[offset] & 0xff) | dataMixed);
                            double keyWordValue = keyWord;
                            // The NaN comparison gives 1, and 1 >>> 31 is 0, so the shift is by
                            // zero and shiftedKey equals keyWord.
                            int shiftedKey = keyWord << ((keyWordValue < Double.NaN ? -1 : keyWordValue == Double.NaN ? 0 : 1) >>> 31);
                            // (x ^ c) + 2*(x & c) equals x + c, and the next line's a + b - 2*(a &
                            // b) equals a ^ b, so word is (keyWord + 0xe715d017) XOR dataWord,
                            // written back one byte per index.
                            int maskedKey = (shiftedKey ^ 0xe715d017) + (shiftedKey & 0xe715d017) * 2;
                            int word = maskedKey + dataWord - (maskedKey & dataWord) * 2;
                            buffer[offset] = (byte) word;
                            buffer[index1] = (byte) (word >>> 8);
                            buffer[index2] = (byte) (word >>> 16);
                            buffer[index3] = (byte) (word >>> 24);
                            // (offset ^ 4) + (offset & 4)*2 equals offset + 4, stepping to the
                            // next word: 8 becomes 12.
                            offset = (offset ^ 4) + (offset & 4) * 2;
                            int length = buffer.length;
                            int lengthOffset = OffsetMath.adjust(buffer.length);
                            long position = offset;
                            // limit is length minus the adjustment, and the (a < b ? -1 : ...) >>>
                            // 31 & 1 idiom is 1 only when a < b, so another word is processed
                            // while offset stays below limit.
                            long limit = (length & ~lengthOffset) * 2 - (length ^ lengthOffset);
                            if (((position < limit ? -1 : position == limit ? 0 : 1) >>> 31 & 1) != 0) {
                                state = 1910359311;
                                continue;
                            }
                            state = 1621215041;
                            continue;
                        }
                        case -97532338: {
                            // rest counts the bytes that do not fill a whole word: 10 bytes leave
                            // 2, and below is 1 only when rest is 0.
                            rest = buffer.length % 4;
                            long restLong = rest;
                            long one = 1;
                            int below = (restLong < one ? -1 : restLong == one ? 0 : 1) >>> 31 & 1;
                            if (below != 0) {
                                state = 986083301;
                            } else {
                                state = 1621215041;
                            }
                            if (below != 0) {
                                continue;
                            }
                            // break leaves only the switch, so the assignment after it replaces
                            // the state set just above.
                            break;
                        }
                        case 298177592: {
                            int length = buffer.length;
                            int negIndex = 0 - restIndex;
                            int target = ByteIndexer.select(length & 2 | IndexMath.mix(negIndex, length), negIndex * 3);
                            byte current = keyBuffer[target];
                            int dataLength = buffer.length;
                            int index = 0 - negIndex;
                            int merged = index | dataLength;
                            byte source = keyBuffer[IndexBlender.blend(index, 2, merged, dataLength ^ index ^ merged)];
                            // (source ^ current) + 2*(source & current) equals source + current,
                            // so the key byte at target gains the byte at the blended index,
                            // wrapping at 8 bits.
                            keyBuffer[target] = (byte) ((byte) (source ^ current) + (byte) ((byte) 2 * (byte) (source & current)));
                            continue;
                        }
                        case 373627814:
                            new String(label, StandardCharsets.UTF_8).intern();
                            // This is the only return in the branch; the decoded label is interned
                            // and dropped, so the result is codec.second alone.
                            return codec.second;
                        case 975213712: {
                            int length = buffer.length;
                            int negIndex = 0 - restIndex;
                            int dataLength = buffer.length;
                            int invIndex = ~negIndex;
                            // All three indexes here reduce to length - restIndex: for instance
                            // (length | n)*2 - (length ^ n) is length + n with n = -restIndex.
                            byte dataByte = buffer[(dataLength | negIndex) - (invIndex & 0xd8e528c6 & dataLength)
                                    + ((negIndex | 0xd8e528c6) & dataLength)];
                            int indexLength = buffer.length;
                            byte keyByte = keyBuffer[(invIndex ^ indexLength) + (indexLength | negIndex) * 2 + 1];
                            // (k - d) + 2*(~k & d) equals k ^ d, so the data byte is XORed with
                            // the key byte at the same position.
                            buffer[(length | negIndex) * 2 - (length ^ negIndex)] = (byte) ((byte) ((byte) keyByte - (byte) dataByte)
                                    + (byte) ((byte) 2 * (byte) (~keyByte & dataByte)));
                            // ~restIndex + 2*restIndex is restIndex - 1, so the tail bytes are
                            // handled one at a time from the end until restIndex falls below 2.
                            rest = ~restIndex + restIndex * 2;
                            long restLong = restIndex;
                            long two = 2;
                            int below = (restLong < two ? -1 : restLong == two ? 0 : 1) >>> 31 & 1;
                            if (below != 0) {
                                state = 986083301;
                            } else {
                                state = 1621215041;
                            }
                            if (below != 0) {
                                continue;
                            }
                            break;
                        }
                        case 1548321255:
                            // buffer aliases label, so the loop rewrites the label array itself.
                            buffer = label;
                            keyBuffer = emptyKey;
                            state = 1621215041;
                            offset = 0;
                            continue;
                        default:
                            state = 1621215041;
                            continue;
                    }
                    state = -1138188205;
                }
            }
            default: {
                CacheStore cacheStore = (CacheStore) obj;
                CacheKey cacheKey = HeartBeatStorage.COUNT_KEY;
                long sum = 0L;
                // Only entries whose value is a Set are touched; any other value, including the
                // long count stored under COUNT_KEY, is skipped.
                for (Map.Entry entry : (Set<Map.Entry>) cacheStore.asMap().entrySet()) {
                    if (entry.getValue() instanceof Set) {
                        CacheKey key = (CacheKey) entry.getKey();
                        Set set = (Set) entry.getValue();
                        // The time is read afresh for each entry, so entries in one call are
                        // compared against a value formatted at that moment.
                        String formatted = HeartBeatStorage.format(System.currentTimeMillis());
                        if (!set.contains(formatted)) {
                            // drop entries that do not hold the current formatted time
                            cacheStore.checkMutable();
                            cacheStore.map.remove(key);
                            continue;
                        }

                        sum += 1L;
                        // A matching set is replaced by a one-element unmodifiable set holding the
                        // current formatted time, so older times drop out.
                        HashSet single = new HashSet<>(1);
                        Objects.requireNonNull(formatted);
                        if (!single.add(formatted)) {
                            Failures.fail(formatted, "duplicate element: ");
                            return null;
                        }
                        cacheStore.put(key, Collections.unmodifiableSet(single));
                    }
                }
                // Example: three set entries, two of which hold the current formatted time, leave
                // two one-element sets and store 2L under COUNT_KEY; if none match, COUNT_KEY is
                // removed instead.
                if (sum == 0L) {
                    cacheStore.checkMutable();
                    cacheStore.map.remove(cacheKey);
                } else {
                    cacheStore.put(cacheKey, sum);
                }
                return null;
            }
        }
    }

    // lets a checked Throwable pass through a method that declares none
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is unchecked at run time, so the original throwable is
        // thrown unchanged.
        throw (T) thrown;
    }
}
