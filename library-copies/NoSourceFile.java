/*
 * Implements SourceFile with a getName that returns null on every call.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile;

import org.jetbrains.annotations.Nullable;

public final class NoSourceFile implements SourceFile {
   @Override
   @Nullable
   public String getName() {
      return null;
   }
}
