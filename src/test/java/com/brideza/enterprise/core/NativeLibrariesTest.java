/*
 * Checks the native bindings in two ways. Reflection finds each native GetNDK method whose name
 * starts with URL_ and calls it statically. Every path it returns must begin with "/", and no two
 * paths may be equal. A separate test pads a sample text with PKCS7, encrypts and decrypts it, and
 * expects the original bytes back.
 */
package com.brideza.enterprise.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brideza.enterprise.activity.GetNDK;

import mn.infinite.tools.encryption.SecurityOptional;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

/** The native libraries: every backend path is bound and distinct; the cipher round-trips. */
@RunWith(RobolectricTestRunner.class)
public class NativeLibrariesTest {

    @Test
    public void everyPathIsBoundAndDistinct() throws Exception {
        Set<String> paths = new HashSet<>();
        int count = 0;
        for (Method m : GetNDK.class.getDeclaredMethods()) {
            if (Modifier.isNative(m.getModifiers()) && m.getName().startsWith("URL_")) {
                count++;
                // invoke(null) only works because these methods are static and take no arguments.
                String path = (String) m.invoke(null);
                assertTrue(m.getName() + " " + path, path.startsWith("/"));
                paths.add(path);
            }
        }
        // Equal paths collapse in the set: three methods that return only two distinct paths leave
        // a size of 2, not 3.
        assertEquals(count, paths.size());
    }

    @Test
    public void encryptThenDecryptGivesTheTextBack() {
        SecurityOptional security = new SecurityOptional();
        // The text is padded before encryption, and the padded bytes are what the round trip is
        // compared against.
        byte[] plain = security.padPKCS7("card 42 for ann@acme.example".getBytes(StandardCharsets.UTF_8));
        byte[] sealed = security.encrypt(plain, plain.length);
        // The cipher output has the same length as its padded input.
        assertEquals(plain.length, sealed.length);
        assertFalse(java.util.Arrays.equals(plain, sealed));
        assertArrayEquals(plain, security.decrypt(sealed, sealed.length));
    }
}
