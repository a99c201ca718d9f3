package unnamed;

import com.google.android.gms.measurement.internal.zzkc;

/**
 * Base for components that can be initialized only once.
 */
public abstract class InitializableBase extends BaseInitializable {

  public boolean initialized;

  public InitializableBase(zzkc context) {
    super(context);
    owner.a(this);
  }

  public final boolean isInitialized() {
    return initialized;
  }

  public final void requireInitialized() {
    if (!isInitialized()) {
      throw new IllegalStateException("Not initialized");
    }
  }

  /**
   * Runs {@link #doInitialize()}; throws if called a second time.
   */
  public final void initialize() {
    if (initialized) {
      throw new IllegalStateException("Can't initialize twice");
    }
    doInitialize();
    owner.g();
    // Set only after doInitialize and owner.g return; if either throws, the flag stays false and
    // initialize may run again. doInitialize's boolean result is ignored.
    this.initialized = true;
  }

  public abstract boolean doInitialize();
}
