package app.keystore;

import android.content.Context;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class AdBootstrap extends AbstractCheck {

    @Override
    public final void run(Context context) {
        byte[] encoded = {};
        byte[] key = new byte[8];
        key[((~AdBootstrap.class.getName().length() | 0x27d4c3c1) & 0x2a05081b)
                + (AdBootstrap.class.getName().length() & 0x4809081a | 0x40289000) ^ 0x6a2d981b] = 117;
        key[1] = 62;
        key[2] = 2;
        key[3] = 116;
        key[4] = 38;
        key[5] = 0;
        int negatedNameLength = ~AdBootstrap.class.getName().length();
        key[6] = (byte) ((0x2445059c & 1880395042 + negatedNameLength + (-negatedNameLength - 1 | 0x8feb72de))
                + (AdBootstrap.class.getName().length() & 0x441109c | 0x8805001) ^ 0xd33aaa6b);
        key[7] = -9;
        unscramble(encoded, key);
        Charset charset = StandardCharsets.UTF_8;
        new String(encoded, charset).intern();
        int nameLength = AdBootstrap.class.getName().length();
        int nameMask = ((0xdc026c72 | nameLength - 1 - nameLength * 2) & 0x5084096c)
                + ((AdBootstrap.class.getName().length() | 0xde39fef1) + 566624527 | 0x21420002);
        byte[] data = {};
        byte[] keyData = {};
        byte[] keyBytes = null;
        int offset = 0;
        int tailIndex = 0;
        int remainder = 0;
        int state = 1180709023;
        byte[] dataBytes = null;
        // Flattened state machine: every pass derives the next step from the current state.
        while (true) {
            int shifted = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int high = state >>> 8;
            int rotated = BitOps.combine(high, shifted, 1, -1 - high | -1 - shifted);
            int biased = (rotated ^ 0xf3f8baed) + (rotated & 0xf3f8baed) * 2;
            int nextState = 1565752577;
            state = 1621215041;
            switch (biased - 814310662 - (biased & 0xcf769afa) * 2) {
                case -2000520841:
                    {
                        int dataLength = dataBytes.length;
                        int tail = 0 - (0 - remainder);
                        double value = (byte) keyBytes[(dataLength & ~tail) * 2 - (dataLength ^ tail)];
                        int positive;
                        if ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1) {
                            positive = 0;
                        } else {
                            positive = 1;
                        }
                        if (positive == 0) {
                            nextState = 1621215041;
                        }
                        if (positive != 0) {
                            state = nextState;
                        } else {
                            state = -1164716566;
                        }
                        tailIndex = remainder;
                        continue;
                    }
                case -870579640:
                    {
                        int index3 = offset - 1 - (offset | 0xfffffffc);
                        byte keyByte3 = (byte) keyBytes[index3];
                        int keyHigh = (keyByte3 & 0x1000000) * (keyByte3 | 0x1000000)
                                + (keyByte3 & 0xfeffffff) * (~keyByte3 & 0x1000000);
                        int index2 = offset + 3 + (-1 - offset | 0xfffffffd);
                        int keyByte2 = keyBytes[index2] & 0xff;
                        int keyMid = keyByte2 * (~keyByte2 & 0x10000);
                        int keyUpper = ~((keyHigh | (~keyMid | 0xb46b5cf6)) - (keyMid & 0xb46b5cf6 | keyHigh));
                        int index1 = IndexOps.increment(0xf821c5cc & offset, offset, 1, 0xf821c5cd & offset);
                        int keyByte1 = keyBytes[index1] & 0xff;
                        int keyLow = keyByte1 * (~keyByte1 & 0x100);
                        int keyByte0 = keyBytes[offset] & 0xff;
                        int keyWord = (keyLow + keyUpper - (keyLow & keyUpper) & ~keyByte0) + keyByte0;
                        byte dataByte3 = (byte) dataBytes[index3];
                        int dataHigh = (dataByte3 & 0x1000000) * (dataByte3 | 0x1000000)
                                + (dataByte3 & 0xfeffffff) * (~dataByte3 & 0x1000000);
                        int dataByte2 = dataBytes[index2] & 0xff;
                        int dataMid = dataByte2 * (~dataByte2 & 0x10000);
                        int dataUpper = ~((dataHigh | (~dataMid | 0xaf2f3113)) - (dataMid & 0xaf2f3113 | dataHigh));
                        int dataByte1 = dataBytes[index1] & 0xff;
                        int dataLow = dataByte1 * (~dataByte1 & 0x100);
                        int dataPartial = BitOps.combine(dataLow, dataUpper, 1, -1 - dataLow | -1 - dataUpper);
                        int dataWord = dataPartial - 1 - (~(dataBytes[offset] & 0xff) | dataPartial);
                        double keyValue = keyWord;
                        int shiftedKey = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
                        int biasedKey = (shiftedKey ^ 0xe715d017) + (shiftedKey & 0xe715d017) * 2;
                        int mixedWord = biasedKey + dataWord - (biasedKey & dataWord) * 2;
                        dataBytes[offset] = (byte) mixedWord;
                        dataBytes[index1] = (byte) (mixedWord >>> 8);
                        dataBytes[index2] = (byte) (mixedWord >>> 16);
                        dataBytes[index3] = (byte) (mixedWord >>> 24);
                        offset = (offset ^ 4) + (offset & 4) * 2;
                        int dataLength = dataBytes.length;
                        int rounded = LengthOps.roundOff(dataBytes.length);
                        long position = offset;
                        long limit = (dataLength & ~rounded) * 2 - (dataLength ^ rounded);
                        if (((position < limit ? -1 : position == limit ? 0 : 1) >>> 31 & 1) != 0) {
                            state = 1910359311;
                            continue;
                        }
                        state = 1621215041;
                        continue;
                    }
                case -97532338:
                    {
                        remainder = dataBytes.length % 4;
                        long rest = remainder;
                        long one = 1;
                        int less = (rest < one ? -1 : rest == one ? 0 : 1) >>> 31 & 1;
                        if (less != 0) {
                            state = 986083301;
                        }
                        if (less != 0) {
                            continue;
                        }
                        break;
                    }
                case 298177592:
                    {
                        int dataLength = dataBytes.length;
                        int negTail = 0 - tailIndex;
                        int targetIndex = SumOps.sum(dataLength & 2 | MaskOps.merge(negTail, dataLength), negTail * 3);
                        byte target = keyBytes[targetIndex];
                        int dataLength2 = dataBytes.length;
                        int tail = 0 - negTail;
                        int mask = tail | dataLength2;
                        byte source = keyBytes[PickOps.select(tail, 2, mask, dataLength2 ^ tail ^ mask)];
                        keyBytes[targetIndex] = (byte) ((byte) (source ^ target) + (byte) ((byte) 2 * (byte) (source & target)));
                        state = 1565752577;
                        continue;
                    }
                case 373627814:
                    {
                        Charset utf8 = StandardCharsets.UTF_8;
                        new String(data, utf8).intern();
                        TimedResult result = AbstractChannel.newTimedResult(new com.adivery.sdk.e1(this, 3, context));
                        byte[] label = new byte[6];
                        long seedA = 286812296;
                        long seedB = -33;
                        long spreadSum = ((((seedA >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L
                                >>> 49 & 0x5555L) << 48 | ((((seedA >>> 16 & 0xffL) * 72340172838076673L
                                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seedA >>> 8
                                & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                                & 0x5555L) << 16) + (((seedA & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                * 72624976668147841L >>> 49 & 0x5555L))) + ((((seedB >>> 24 & 0xffL) * 72340172838076673L
                                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((seedB >>> 16
                                & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                                & 0x5555L) << 32 | ((((seedB >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                * 72624976668147841L >>> 49 & 0x5555L) << 16 | ((seedB & 0xffL) * 72340172838076673L
                                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
                        long hiBits3 = spreadSum >>> 48 & 0xaaaaL;
                        long hiPairs3 = (hiBits3 >>> 2 | hiBits3 >>> 1) & 0x33333333L;
                        long hiNibbles3 = (hiPairs3 >>> 2 | hiPairs3) & 0xf0f0f0fL;
                        long hiBits2 = spreadSum >>> 32 & 0xaaaaL;
                        long hiPairs2 = (hiBits2 >>> 2 | hiBits2 >>> 1) & 0x33333333L;
                        long hiNibbles2 = (hiPairs2 >>> 2 | hiPairs2) & 0xf0f0f0fL;
                        long hiBits1 = spreadSum >>> 16 & 0xaaaaL;
                        long hiPairs1 = (hiBits1 >>> 2 | hiBits1 >>> 1) & 0x33333333L;
                        long hiNibbles1 = (hiPairs1 >>> 2 | hiPairs1) & 0xf0f0f0fL;
                        long hiBits0 = spreadSum & 0xaaaaL;
                        long hiPairs0 = (hiBits0 >>> 2 | hiBits0 >>> 1) & 0x33333333L;
                        long hiNibbles0 = (hiPairs0 | hiPairs0 >>> 2) & 0xf0f0f0fL;
                        long seedC = -1726382936;
                        long seedD = (int) (((hiNibbles0 | hiNibbles0 >>> 4) & 0xff00ffL) + ((((hiNibbles1 >>> 4 | hiNibbles1) & 0xff00ffL) << 8)
                                + (((hiNibbles2 >>> 4 | hiNibbles2) & 0xff00ffL) << 16 | ((hiNibbles3 >>> 4 | hiNibbles3) & 0xff00ffL) << 24)))
                                - 2013195232;
                        long spreadSum2 = ((((seedC >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((seedC >>> 16 & 0xffL)
                                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32)
                                + ((((seedC >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                * 72624976668147841L >>> 49 & 0x5555L) << 16 | ((seedC & 0xffL) * 72340172838076673L
                                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)) + (((((seedD >>> 24 & 0xffL)
                                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 48)
                                + (((((seedD >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((seedD >>> 8 & 0xffL)
                                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                                | ((seedD & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                                & 0x5555L)));
                        long loBits3 = spreadSum2 >>> 48 & 0x5555L;
                        long loPairs3 = (loBits3 | loBits3 >>> 1) & 0x33333333L;
                        long loNibbles3 = (loPairs3 | loPairs3 >>> 2) & 0xf0f0f0fL;
                        long loBits2 = spreadSum2 >>> 32 & 0x5555L;
                        long loPairs2 = (loBits2 >>> 1 | loBits2) & 0x33333333L;
                        long loNibbles2 = (loPairs2 >>> 2 | loPairs2) & 0xf0f0f0fL;
                        long loBits1 = spreadSum2 >>> 16 & 0x5555L;
                        long loPairs1 = (loBits1 >>> 1 | loBits1) & 0x33333333L;
                        long loNibbles1 = (loPairs1 >>> 2 | loPairs1) & 0xf0f0f0fL;
                        long loBits0 = spreadSum2 & 0x5555L;
                        long loPairs0 = (loBits0 | loBits0 >>> 1) & 0x33333333L;
                        long loNibbles0 = (loPairs0 | loPairs0 >>> 2) & 0xf0f0f0fL;
                        label[(int) (((loNibbles0 | loNibbles0 >>> 4) & 0xff00ffL) + (((loNibbles1 >>> 4 | loNibbles1) & 0xff00ffL) << 8
                                | (((loNibbles2 >>> 4 | loNibbles2) & 0xff00ffL) << 16) + (((loNibbles3 | loNibbles3 >>> 4) & 0xff00ffL) << 24)))] = 54;
                        label[1] = 20;
                        label[2] = 100;
                        label[3] = -96;
                        label[4] = -36;
                        label[5] = 30;
                        AbstractCheck.decode(label, new byte[]{});
                        new String(label, utf8).intern();
                        AdSession session = this.session;
                        AdCounter counter = session.counter;
                        counter.value();
                        byte[] eventName = {};
                        AbstractCheck.decode(eventName, new byte[]{});
                        register(new String(eventName, utf8).intern(), result);
                        if (result.hasResult()) {
                            byte[] message = {};
                            long seedE = -1;
                            long seedF = 32;
                            long spreadLow = ((((seedF >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                    * 72624976668147841L >>> 49 & 0x5555L) << 16) + (((seedF & 0xffL) * 72340172838076673L
                                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L);
                            long spreadMid = (((seedF >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                    * 72624976668147841L >>> 49 & 0x5555L) << 32;
                            long spreadHigh = (((seedF >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                    * 72624976668147841L >>> 49 & 0x5555L) << 48;
                            long spreadSum3 = ((((seedE >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                    * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((seedE >>> 16 & 0xffL)
                                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                                    << 32 | ((((seedE >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                    * 72624976668147841L >>> 49 & 0x5555L) << 16 | ((seedE & 0xffL) * 72340172838076673L
                                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                                    + (spreadHigh + (spreadMid + spreadLow));
                            long midBits3 = spreadSum3 >>> 48 & 0x5555L;
                            long midPairs3 = (midBits3 >>> 1 | midBits3) & 0x33333333L;
                            long midNibbles3 = (midPairs3 >>> 2 | midPairs3) & 0xf0f0f0fL;
                            long midBits2 = spreadSum3 >>> 32 & 0x5555L;
                            long midPairs2 = (midBits2 >>> 1 | midBits2) & 0x33333333L;
                            long midNibbles2 = (midPairs2 >>> 2 | midPairs2) & 0xf0f0f0fL;
                            long midBits1 = spreadSum3 >>> 16 & 0x5555L;
                            long midPairs1 = (midBits1 >>> 1 | midBits1) & 0x33333333L;
                            long midNibbles1 = (midPairs1 >>> 2 | midPairs1) & 0xf0f0f0fL;
                            long midBits0 = spreadSum3 & 0x5555L;
                            long midPairs0 = (midBits0 >>> 1 | midBits0) & 0x33333333L;
                            long midNibbles0 = (midPairs0 >>> 2 | midPairs0) & 0xf0f0f0fL;
                            int packedMix = 0x1fd784a7 ^ -536860406 + (((int) ((midNibbles0 >>> 4 | midNibbles0) & 0xff00ffL | (((midNibbles1 >>> 4
                                    | midNibbles1) & 0xff00ffL) << 8) + ((((midNibbles2 >>> 4 | midNibbles2) & 0xff00ffL) << 16)
                                    + (((midNibbles3 >>> 4 | midNibbles3) & 0xff00ffL) << 24))) | 0x966f5075) & 0x285255);
                            long seedG = -1598025728;
                            long spreadSum4 = ((((seedG >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                    * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((seedG >>> 16 & 0xffL)
                                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                                    << 32) + ((((seedG >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                                    * 72624976668147841L >>> 49 & 0x5555L) << 16 | ((seedG & 0xffL) * 72340172838076673L
                                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)) + (spreadHigh + (spreadMid | spreadLow));
                            long topBits3 = spreadSum4 >>> 48 & 0xaaaaL;
                            long topPairs3 = (topBits3 >>> 2 | topBits3 >>> 1) & 0x33333333L;
                            long topNibbles3 = (topPairs3 | topPairs3 >>> 2) & 0xf0f0f0fL;
                            long topBits2 = spreadSum4 >>> 32 & 0xaaaaL;
                            long topPairs2 = (topBits2 >>> 2 | topBits2 >>> 1) & 0x33333333L;
                            long topNibbles2 = (topPairs2 >>> 2 | topPairs2) & 0xf0f0f0fL;
                            long topBits1 = spreadSum4 >>> 16 & 0xaaaaL;
                            long topPairs1 = (topBits1 >>> 2 | topBits1 >>> 1) & 0x33333333L;
                            long topNibbles1 = (topPairs1 >>> 2 | topPairs1) & 0xf0f0f0fL;
                            long topBits0 = spreadSum4 & 0xaaaaL;
                            long topPairs0 = (topBits0 >>> 2 | topBits0 >>> 1) & 0x33333333L;
                            long topNibbles0 = (topPairs0 | topPairs0 >>> 2) & 0xf0f0f0fL;
                            AbstractCheck.decode(message,
                                    new byte[]{});
                            String reportText = new String(message, utf8).intern();
                            counter.value();
                            report(reportText);
                        }
                        if (result.hasError()) {
                            Integer code = counter.value();
                            byte[] errorText = {};
                            AbstractCheck.decode(errorText,
                                    new byte[]{});
                            session.onError(code, new String(errorText, utf8).intern());
                        }
                        return;
                    }
                case 975213712:
                    {
                        int dataLength = dataBytes.length;
                        int negTail = 0 - tailIndex;
                        int dataLength2 = dataBytes.length;
                        int notNegTail = ~negTail;
                        byte dataByte = dataBytes[(dataLength2 | negTail) - (notNegTail & 0xd8e528c6 & dataLength2)
                                + ((negTail | 0xd8e528c6) & dataLength2)];
                        int dataLength3 = dataBytes.length;
                        byte keyByte = keyBytes[(notNegTail ^ dataLength3) + (dataLength3 | negTail) * 2 + 1];
                        dataBytes[(dataLength | negTail) * 2 - (dataLength ^ negTail)] = (byte) ((byte) ((byte) keyByte - (byte) dataByte)
                                + (byte) ((byte) 2 * (byte) (~keyByte & dataByte)));
                        remainder = ~tailIndex + tailIndex * 2;
                        long index = tailIndex;
                        long two = 2;
                        int less = (index < two ? -1 : index == two ? 0 : 1) >>> 31 & 1;
                        if (less != 0) {
                            state = 986083301;
                        } else {
                            state = 1621215041;
                        }
                        if (less != 0) {
                            continue;
                        }
                        break;
                    }
                case 1548321255:
                    keyBytes = keyData;
                    dataBytes = data;
                    offset = 0;
                    state = 1910359311;
                    continue;
                default:
                    state = 1621215041;
                    continue;
            }
            state = -1138188205;
        }
    }
}
