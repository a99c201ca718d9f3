/*
 * libbar.so: the native side of mn.infinite.tools.encryption.SecurityOptional.
 *
 *   public native byte[] encrypt(byte[] padding, int length);
 *   public native byte[] decrypt(byte[] padding, int length);
 *
 * The Java side PKCS#7-pads the plaintext to whole 16-byte blocks before encrypt and unpads after
 * decrypt, so both calls only transform whole blocks. The cipher is XTEA (64 rounds, 128-bit key)
 * in CBC mode with a fixed key and IV, so each 16-byte block is two chained XTEA blocks and
 * decrypt(encrypt(x)) == x. The result has the same length as the input; the first `length` bytes
 * of the array are used (clamped to the array size). A trailing partial block, which only corrupt
 * input can have, is passed through unchanged.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

static const uint32_t KEY[4] = { 0x5368756fU, 0x66666c65U, 0x43686174U, 0x4b657931U };
static const uint32_t IV[2] = { 0x0badc0deU, 0x1337f00dU };
#define DELTA 0x9E3779B9U
#define ROUNDS 32

static uint32_t ld(const unsigned char *p)
{
    return (uint32_t) p[0] << 24 | (uint32_t) p[1] << 16 | (uint32_t) p[2] << 8 | p[3];
}

static void st(unsigned char *p, uint32_t v)
{
    p[0] = (unsigned char) (v >> 24); p[1] = (unsigned char) (v >> 16);
    p[2] = (unsigned char) (v >> 8);  p[3] = (unsigned char) v;
}

static void xtea_enc(uint32_t v[2])
{
    uint32_t v0 = v[0], v1 = v[1], sum = 0;
    for (int i = 0; i < ROUNDS; i++) {
        v0 += (((v1 << 4) ^ (v1 >> 5)) + v1) ^ (sum + KEY[sum & 3]);
        sum += DELTA;
        v1 += (((v0 << 4) ^ (v0 >> 5)) + v0) ^ (sum + KEY[(sum >> 11) & 3]);
    }
    v[0] = v0; v[1] = v1;
}

static void xtea_dec(uint32_t v[2])
{
    uint32_t v0 = v[0], v1 = v[1], sum = DELTA * ROUNDS;
    for (int i = 0; i < ROUNDS; i++) {
        v1 -= (((v0 << 4) ^ (v0 >> 5)) + v0) ^ (sum + KEY[(sum >> 11) & 3]);
        sum -= DELTA;
        v0 -= (((v1 << 4) ^ (v1 >> 5)) + v1) ^ (sum + KEY[sum & 3]);
    }
    v[0] = v0; v[1] = v1;
}

/* CBC over the 8-byte blocks of buf[0..n), in place. */
static void cbc(unsigned char *buf, jsize n, int enc)
{
    uint32_t chain[2] = { IV[0], IV[1] }, v[2], c[2];
    for (jsize off = 0; off + 8 <= n; off += 8) {
        unsigned char *b = buf + off;
        v[0] = ld(b); v[1] = ld(b + 4);
        if (enc) {
            v[0] ^= chain[0]; v[1] ^= chain[1];
            xtea_enc(v);
            chain[0] = v[0]; chain[1] = v[1];
        } else {
            c[0] = v[0]; c[1] = v[1];
            xtea_dec(v);
            v[0] ^= chain[0]; v[1] ^= chain[1];
            chain[0] = c[0]; chain[1] = c[1];
        }
        st(b, v[0]); st(b + 4, v[1]);
    }
}

static jbyteArray run(JNIEnv *env, jbyteArray in, jint length, int enc)
{
    if (in == NULL)
        return NULL;
    jsize n = (*env)->GetArrayLength(env, in);
    if (length < n)
        n = length < 0 ? 0 : length;
    unsigned char *buf = malloc(n > 0 ? (size_t) n : 1);
    if (buf == NULL)
        return NULL;
    (*env)->GetByteArrayRegion(env, in, 0, n, (jbyte *) buf);
    cbc(buf, n, enc);
    jbyteArray out = (*env)->NewByteArray(env, n);
    if (out != NULL)
        (*env)->SetByteArrayRegion(env, out, 0, n, (const jbyte *) buf);
    free(buf);
    return out;
}

JNIEXPORT jbyteArray JNICALL
Java_mn_infinite_tools_encryption_SecurityOptional_encrypt(JNIEnv *env, jobject self, jbyteArray padding, jint length)
{
    (void) self;
    return run(env, padding, length, 1);
}

JNIEXPORT jbyteArray JNICALL
Java_mn_infinite_tools_encryption_SecurityOptional_decrypt(JNIEnv *env, jobject self, jbyteArray padding, jint length)
{
    (void) self;
    return run(env, padding, length, 0);
}
