/*
 * Changes the tempo and pitch of interleaved 16-bit audio frames. putInput appends frames and runs
 * processFrames, which finds the pitch period by a minimum average-difference search. It then
 * drops or repeats whole periods with linear cross-fades to change tempo, and linearly resamples
 * the newly produced frames to shift pitch. readOutput drains finished frames, and flushInput pads
 * with silence so buffered input is pushed through. Counts and capacities are in frames, while
 * arrays hold frames times channels shorts.
 */
package unnamed;

import com.google.android.gms.internal.ads.zznr;

import java.nio.ShortBuffer;
import java.util.Arrays;

public final class TimeStretcher {

    /**
     * The tempo rate used by processFrames is speed divided by pitch; both start at 1, which
     * copies input straight to output.
     */
    public float speed;
    public float pitch;
    /**
     * Frames ready in outputBuffer, always stored from index 0.
     */
    public int outputFrames;
    /**
     * Frames waiting in inputBuffer, always stored from index 0.
     */
    public int inputFrames;
    /**
     * Frames held in pitchBuffer for the resampler; one frame is kept between calls as the left
     * neighbour for interpolation.
     */
    public int unprocessedFrames;
    /**
     * Frames still to be copied unchanged before the next period search; it is set when the rate
     * lies between 0.5 and 2.
     */
    public int skipFrames;
    /**
     * Holds the minimum difference from the search before the latest one, and is compared against
     * prevMinDiff when choosing a period.
     */
    public int prevPeriod;
    /**
     * Set by findPitchPeriod to the per-sample difference at the best period of the latest search.
     */
    public int prevMinDiff;
    /**
     * Set by findPitchPeriod to the per-sample difference at the worst period of the latest
     * search.
     */
    public int prevMaxDiff;
    /**
     * Mono working copy of overlapLength samples, averaged across channels and decimated by the
     * skip factor.
     */
    public final short[] downsampleBuffer;
    public int outputCapacity;
    public short[] outputBuffer;
    /**
     * Two of the longest pitch periods, the span findPitchPeriod compares; processFrames waits
     * until at least this many frames are buffered.
     */
    public final int overlapLength;
    public int inputCapacity;
    public short[] inputBuffer;
    /**
     * Shortest period searched, in frames, matching 400 Hz.
     */
    public final int minPeriod;
    /**
     * Longest period searched, in frames, matching 65 Hz.
     */
    public final int maxPeriod;
    public int pitchCapacity;
    public short[] pitchBuffer;
    /**
     * Input-frame index within the current resampling cycle; it wraps to 0 after oldRate frames.
     */
    public int pitchOffset;
    public final int channels;
    /**
     * Raw period from the previous search, kept even when a search reuses an older period.
     */
    public int lastPeriod;
    public final int sampleRate;
    /**
     * Output-frame index within the current resampling cycle; it is reset when pitchOffset wraps.
     */
    public int pitchCount;

    public TimeStretcher(int sampleRate, int channels) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        // At 44100 Hz, minPeriod is 110 and maxPeriod is 678 (44100 / 65 is 678.46, truncated), so
        // overlapLength is 1356 frames.
        this.minPeriod = sampleRate / 400;
        this.maxPeriod = sampleRate / 65;
        this.overlapLength = maxPeriod * 2;
        this.downsampleBuffer = new short[overlapLength];
        this.inputCapacity = overlapLength;
        this.inputBuffer = new short[overlapLength * channels];
        this.outputCapacity = overlapLength;
        this.outputBuffer = new short[overlapLength * channels];
        this.pitchBuffer = new short[overlapLength * channels];
        this.pitchCapacity = overlapLength;
        this.pitchOffset = 0;
        this.pitchCount = 0;
        this.lastPeriod = 0;
        speed = 1.0F;
        pitch = 1.0F;
    }

    public final void putInput(ShortBuffer buffer) {
        // Only whole frames are taken; with 2 channels and 5 shorts remaining, count is 2 and one
        // short stays in buffer.
        int count = buffer.remaining() / channels;
        // Shifting left and then halving cancel out, so exactly channels times count shorts are
        // read.
        int bytesPerFrame = (channels * count) << 1;
        ensureInputCapacity(count);
        buffer.get(inputBuffer, inputFrames * channels, (bytesPerFrame / 2));
        inputFrames += count;
        processFrames();
    }

    /**
     * The argument is a frame count. Growth adds half the capacity plus the request: with capacity
     * 1356, nothing buffered and a request of 2000, capacity becomes 1356 + 678 + 2000 = 4034
     * frames. copyOf keeps the existing samples.
     */
    public final void ensureInputCapacity(int additionalBytes) {
        if (inputFrames + additionalBytes > inputCapacity) {
            inputCapacity += inputCapacity / 2 + additionalBytes;
            inputBuffer = Arrays.copyOf(inputBuffer, inputCapacity * channels);
        }
    }

    public final void processFrames() {
        // Marks where this call's new output begins, so the pitch stage resamples only frames
        // added here.
        int outBefore = outputFrames;
        float rate = speed / pitch;

        // A rate within 0.00001 of 1 skips period work entirely.
        if (rate > 1.00001 || rate < 0.99999) {
            int frameCount = inputFrames;
            // With fewer than overlapLength frames, nothing is consumed and the input waits for
            // the next putInput.
            if (frameCount >= overlapLength) {
                int position = 0;
                do {
                    // Frames owed from the previous cross-fade are passed through unchanged, at
                    // most overlapLength per pass, before any new search.
                    if (skipFrames > 0) {
                        int moveCount = Math.min(overlapLength, skipFrames);
                        appendOutput(inputBuffer, position, moveCount);
                        skipFrames -= moveCount;
                        position += moveCount;
                    } else {
                        short[] samples = inputBuffer;
                        int skip = 1;
                        // Decimation factor that brings the coarse search near 4000 Hz; 44100
                        // gives 11 and 8000 gives 2.
                        if (sampleRate > 4000) {
                            skip = sampleRate / 4000;
                        }

                        int period;
                        // Only mono input at 8000 Hz or below searches the raw samples at full
                        // resolution.
                        if (channels == 1 && skip == 1) {
                            period = findPitchPeriod(samples, position, minPeriod, maxPeriod);
                        } else {
                            averageDownsample(samples, position, skip);
                            // The search bounds shrink with the decimation, so the period comes
                            // back in decimated frames.
                            period = findPitchPeriod(downsampleBuffer, 0, minPeriod / skip, maxPeriod / skip);
                            if (skip != 1) {
                                // Refine the coarse period around its full-rate value
                                int scaledPeriod = period * skip;
                                // Searches plus or minus four times skip around the scaled
                                // estimate, clamped to the period limits. For example, a coarse 20
                                // at skip 11 becomes 220, giving a range of 176 to 264.
                                int margin = skip << 2;
                                int rangeStart = scaledPeriod - margin;
                                int rangeEnd = scaledPeriod + margin;
                                rangeStart = rangeStart >= minPeriod ? rangeStart : minPeriod;
                                rangeEnd = rangeEnd <= maxPeriod ? rangeEnd : maxPeriod;
                                if (channels != 1) {
                                    // Multichannel input is mixed to mono at full rate (scale 1)
                                    // so the refined search sees every frame.
                                    averageDownsample(samples, position, 1);
                                    period = findPitchPeriod(downsampleBuffer, 0, rangeStart, rangeEnd);
                                } else {
                                    period = findPitchPeriod(samples, position, rangeStart, rangeEnd);
                                }
                            }
                        }

                        // Choose between the previous and the newly found period
                        int usedPeriod;
                        // findPitchPeriod has just refreshed prevMinDiff and prevMaxDiff, while
                        // prevPeriod still holds the older search's best difference. The last
                        // period is therefore reused when the new search is flat (worst within
                        // three times best) and its best match is more than 1.5 times worse than
                        // before.
                        if (prevMinDiff != 0 && lastPeriod != 0 && prevMaxDiff <= prevMinDiff * 3
                                && prevMinDiff << 1 > prevPeriod * 3) {
                            usedPeriod = lastPeriod;
                        } else {
                            usedPeriod = period;
                        }
                        // These values are saved for the next comparison; lastPeriod takes the new
                        // raw period even when the old one was used.
                        prevPeriod = prevMinDiff;
                        lastPeriod = period;

                        // Speeding up: two periods are cross-faded into newFrames frames, and
                        // position moves past both. With rate 3 and period 200, 100 frames come
                        // out for 300 in. With rate 1.5, 200 come out, then skipFrames copies 200
                        // more, so 600 in gives 400 out.
                        if (rate > 1.0) {
                            short[] source = inputBuffer;
                            int newFrames;
                            if (rate >= 2.0F) {
                                newFrames = (int) (usedPeriod / (rate - 1.0F));
                            } else {
                                skipFrames = (int) (usedPeriod * (2.0F - rate) / (rate - 1.0F));
                                newFrames = usedPeriod;
                            }
                            ensureOutputCapacity(newFrames);
                            // Fades from the period at position into the one after it.
                            interpolateFrames(newFrames, channels, outputBuffer, outputFrames, source, position, source, position + usedPeriod);
                            outputFrames += newFrames;
                            position += usedPeriod + newFrames;
                        } else {
                            short[] source = inputBuffer;
                            int newFrames;
                            if (rate < 0.5F) {
                                newFrames = (int) (usedPeriod * rate / (1.0F - rate));
                            } else {
                                skipFrames = (int) (usedPeriod * (2.0F * rate - 1.0F) / (1.0F - rate));
                                newFrames = usedPeriod;
                            }

                            int outCount = usedPeriod + newFrames;
                            ensureOutputCapacity(outCount);
                            System.arraycopy(source, position * channels, outputBuffer, outputFrames * channels, channels * usedPeriod);
                            // Fades from the following period back toward the current one, so the
                            // repeated stretch joins the next frames smoothly.
                            interpolateFrames(newFrames, channels, outputBuffer, outputFrames + usedPeriod, source, usedPeriod + position, source, position);
                            outputFrames += outCount;
                            position += newFrames;
                        }
                    }
                } while (overlapLength + position <= frameCount);

                int remaining = inputFrames - position;
                short[] posData = inputBuffer;
                // Unconsumed frames move to the front so inputBuffer stays anchored at index 0.
                System.arraycopy(posData, position * channels, posData, 0, channels * remaining);
                inputFrames = remaining;
            }

        } else {
            // Rate is 1: the input is copied straight to the output
            appendOutput(inputBuffer, 0, inputFrames);
            inputFrames = 0;
        }

        float currentPitch = pitch;
        if (currentPitch != 1.0F && outputFrames != outBefore) {
            // Resample the newly produced output to apply the pitch
            int oldRate = this.sampleRate;
            // Resampling ratio: new frames per old frame is 1 / pitch, so pitch 2 at 44100 gives a
            // newRate of 22050.
            int newRate = (int) (oldRate / currentPitch);
            // Halving both rates keeps products such as pitchCount times oldRate within int range.
            // 44100 and 22050 become 11025 and 5512 after two halvings, keeping roughly the same
            // ratio.
            while (newRate > 16384 || oldRate > 16384) {
                newRate /= 2;
                oldRate /= 2;
            }

            int moveCount = outputFrames - outBefore;
            // Same growth rule as the other buffers, in frames.
            if (unprocessedFrames + moveCount > pitchCapacity) {
                pitchCapacity += pitchCapacity / 2 + moveCount;
                pitchBuffer = Arrays.copyOf(pitchBuffer, pitchCapacity * channels);
            }

            // This call's output moves into pitchBuffer and outputFrames is rewound, so the
            // resampled frames replace it in place.
            System.arraycopy(outputBuffer, outBefore * channels, pitchBuffer, unprocessedFrames * channels, channels * moveCount);
            outputFrames = outBefore;
            unprocessedFrames += moveCount;

            int frame = 0;
            int pitchFrames;
            while (true) {
                pitchFrames = unprocessedFrames;
                // The loop stops one frame short because each interpolation needs the frame and
                // the one after it.
                if (frame >= pitchFrames - 1) {
                    break;
                }
                int newPosition;
                while (true) {
                    newPosition = pitchCount;
                    // Output frames are emitted while their time, pitchCount times oldRate, is
                    // still before the next input frame's time, (pitchOffset + 1) times newRate.
                    if ((pitchOffset + 1) * newRate <= newPosition * oldRate) {
                        break;
                    }
                    ensureOutputCapacity(1);

                    for (int offset = 0; offset < channels; ++offset) {
                        int pitchIdx = frame * channels + offset;
                        short pitchData = pitchBuffer[pitchIdx];
                        short pitchData2 = pitchBuffer[pitchIdx + channels];

                        int newTime = pitchCount * oldRate;
                        int nextOldTime = (pitchOffset + 1) * newRate;
                        int pitchDiff = nextOldTime - newTime;
                        int width = nextOldTime - pitchOffset * newRate;
                        // width always equals newRate, so the current frame gets weight pitchDiff
                        // / newRate. For example, with newRate 2, oldRate 4 and a pitchDiff of 1,
                        // the output is the average of the two frames.
                        outputBuffer[outputFrames * channels + offset] = (short) ((pitchData * pitchDiff + (width - pitchDiff) * pitchData2) / width);
                    }
                    pitchCount++;
                    outputFrames++;
                }
                pitchOffset++;
                // After oldRate input frames, pitchCount should equal newRate; zznr.checkState is
                // given that comparison before both counters restart.
                if (pitchOffset == oldRate) {
                    pitchOffset = 0;
                    zznr.checkState(newPosition == newRate);
                    pitchCount = 0;
                }
                frame++;
            }

            // Remove the pitch frames that were consumed
            int removed = pitchFrames - 1;
            // One frame always stays at the front of pitchBuffer as the left neighbour for the
            // next call.
            if (removed != 0) {
                short[] buf = pitchBuffer;
                System.arraycopy(buf, removed * channels, buf, 0, (pitchFrames - removed) * channels);
                unprocessedFrames -= removed;
            }

        }

    }

    /**
     * freq is the first frame to copy from data and fraction is the number of frames.
     */
    public final void appendOutput(short[] data, int freq, int fraction) {
        ensureOutputCapacity(fraction);
        int scale = channels;
        System.arraycopy(data, freq * scale, outputBuffer, outputFrames * scale, fraction * scale);
        outputFrames += fraction;
    }

    /**
     * The argument is a frame count; growth matches ensureInputCapacity.
     */
    public final void ensureOutputCapacity(int additionalBytes) {
        if (outputFrames + additionalBytes > outputCapacity) {
            outputCapacity += outputCapacity / 2 + additionalBytes;
            outputBuffer = Arrays.copyOf(outputBuffer, outputCapacity * channels);
        }
    }

    /**
     * Average magnitude difference search. For each candidate period, it sums the absolute
     * differences between one period of samples and the next, reading up to start + 2 times maxP.
     * Normalised sums (sum divided by period) are compared by cross-multiplying, so no division
     * happens inside the loop. The locals minPeriod and maxPeriod shadow the fields.
     */
    public final int findPitchPeriod(short[] data, int pos, int minP, int maxP) {
        int start = pos * channels;
        int minDiff = 1;
        int minPeriod = 0;
        int maxDiff = 0;
        int maxPeriod = 255;
        for (int period = minP; period <= maxP; ++period) {
            int absSum = 0;

            for (int i = 0; i < period; i++) {
                short val1 = data[start + i];
                short val2 = data[start + period + i];
                if (val1 >= val2) {
                    absSum += (val1 - val2);
                } else {
                    // |absDiff| = |val2 - val1|
                    absSum += (val2 - val1);
                }
            }

            // minPeriod starts at 0, so the first candidate is always taken as the best.
            if (absSum * minPeriod < minDiff * period) {
                minPeriod = period;
                minDiff = absSum;
            }

            // maxDiff starts at 0, so the first candidate with any difference becomes the worst.
            if (absSum * maxPeriod > maxDiff * period) {
                maxPeriod = period;
                maxDiff = absSum;
            }
        }

        // If minP exceeds maxP the loop never runs, minPeriod stays 0 and this division throws
        // ArithmeticException.
        prevMinDiff = minDiff / minPeriod;
        prevMaxDiff = maxDiff / maxPeriod;
        return minPeriod;
    }

    public final void averageDownsample(short[] data, int freq, int scale) {
        // Each output sample averages scale frames across all channels. For stereo with scale 11,
        // that is 22 shorts per sample, and 1356 / 11 gives 123 samples.
        int count = overlapLength / scale;
        int period = channels;
        int sourceOffset = freq * period;
        period *= scale;
        for (int offset = 0; offset < count; ++offset) {
            int index = 0;
            int total = 0;

            while (index < period) {
                total += data[(offset * period + sourceOffset + index)];
                index++;
            }

            downsampleBuffer[offset] = (short) (total / period);
        }

    }

    /**
     * Linear cross-fade per channel: output frame k is ((count - k) times input + k times
     * secondInput) / count, so it starts fully on input and moves toward secondInput. Positions
     * are in frames, and indexes step by channels.
     */
    public static void interpolateFrames(int count, int channels, short[] output, int outFreq, short[] input, int freq1, short[] secondInput, int freq2) {
        int index = 0;

        while (index < channels) {
            int outIndex = outFreq * channels + index;
            int inputIndex = freq1 * channels + index;
            int inputIndex2 = freq2 * channels + index;

            for (int offset = 0; offset < count; outIndex += channels) {
                int pitchVal = (count - offset) * input[inputIndex] + secondInput[inputIndex2] * offset;
                output[outIndex] = (short) (pitchVal / count);
                offset++;
                inputIndex += channels;
                inputIndex2 += channels;
            }

            index++;
        }

    }

    public final void readOutput(ShortBuffer buffer) {
        // Only whole frames fit; the frames not taken are then shifted to the front of
        // outputBuffer.
        int size = Math.min(buffer.remaining() / channels, outputFrames);
        buffer.put(outputBuffer, 0, channels * size);
        outputFrames -= size;
        short[] data = outputBuffer;
        int scale = channels;
        System.arraycopy(data, size * scale, data, 0, outputFrames * scale);
    }
    public final void setSpeed(float speed) {
        this.speed = speed;
    }

    public final void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public final int getOutputFrames() {
        return outputFrames;
    }

    public final void flushInput() {
        int frameCount = inputFrames;
        float rate = speed / pitch;
        // Expected output length of the remaining data: buffered input divided by the tempo rate,
        // plus frames awaiting resampling, all divided by pitch. For example, 1000 input frames at
        // speed 2 and pitch 1 expect 500 frames.
        float delay = frameCount / rate + unprocessedFrames;
        delay /= pitch;

        int limit = outputFrames + (int) (delay + 0.5F);
        ensureInputCapacity(2 * overlapLength + inputFrames);
        int index = 0;

        // Appends 2 times overlapLength silent frames so processFrames has a full window past
        // every real frame.
        while (index < 2 * overlapLength * channels) {
            inputBuffer[inputFrames * channels + index] = 0;
            ++index;
        }

        inputFrames += 2 * overlapLength;
        processFrames();
        // Output produced from the padding beyond the expected length is cut off, with rounding to
        // the nearest frame.
        if (outputFrames > limit) {
            outputFrames = limit;
        }
        // Leftover input, pending skips and resampler frames are discarded; finished output stays
        // for readOutput.
        inputFrames = 0;
        skipFrames = 0;
        unprocessedFrames = 0;
    }

}
