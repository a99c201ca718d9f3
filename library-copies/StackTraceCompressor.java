/*
 * Stack-trace filter that shortens traces containing runs of a repeated block of frames. A map
 * records the last index at which each frame was seen. When the block between that index and the
 * current position repeats immediately, it is copied again only until maxRepeat copies exist, and
 * further repeats are skipped.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class StackTraceCompressor implements StackTraceFilter {
    public final int maxRepeat;

    public StackTraceCompressor(int m) {
        this.maxRepeat = m;
    }

    public static boolean isRepeatedSequence(StackTraceElement[] array, int prevIndex, int index) {
        // The block from prevIndex up to index must appear again starting at index; if that second
        // copy would run past the end of the array, the check fails.
        int length = index - prevIndex;
        if (index + length > array.length) {
            return false;
        }
        for (int offset = 0; offset < length; offset++) {
            if (!array[prevIndex + offset].equals(array[index + offset])) {
                return false;
            }
        }
        return true;
    }

    public static StackTraceElement[] collapseRepeats(StackTraceElement[] array, int maxRepeat) {
        Map map = new HashMap();
        StackTraceElement[] buffer = new StackTraceElement[array.length];
        int repeatCount = 1;
        int count = 0;
        int index = 0;
        while (index < array.length) {
            StackTraceElement stackTraceElement = array[index];
            Integer num = (Integer) map.get(stackTraceElement);
            int last;
            // With maxRepeat 2, the sequence A B A B A B C becomes A B A B C: the second A B is
            // copied, the third is skipped, and C is a new frame.
            if (num != null && isRepeatedSequence(array, num.intValue(), index)) {
                int length = index - num.intValue();
                if (repeatCount < maxRepeat) {
                    System.arraycopy(array, index, buffer, count, length);
                    count += length;
                    repeatCount++;
                }
                // skip past the repeated block
                last = index + length - 1;
            } else {
                buffer[count] = array[index];
                count++;
                last = index;
                // Any non-repeating frame resets the count, so a later repetition starts counting
                // again from one.
                repeatCount = 1;
            }
            map.put(stackTraceElement, Integer.valueOf(index));
            index = last + 1;
        }
        StackTraceElement[] stackTraceElementArr = new StackTraceElement[count];
        System.arraycopy(buffer, 0, stackTraceElementArr, 0, stackTraceElementArr.length);
        return stackTraceElementArr;
    }

    @Override
    public StackTraceElement[] filter(StackTraceElement[] stackTraceElementArr) {
        StackTraceElement[] collapseRepeats = collapseRepeats(stackTraceElementArr, this.maxRepeat);
        // The original array is returned unless frames were removed, so callers get the same
        // instance back when nothing changed.
        if (collapseRepeats.length < stackTraceElementArr.length) {
            return collapseRepeats;
        }
        return stackTraceElementArr;
    }
}
