/*
 * Supplies DataStorePrefs to Dagger from one Context provider. get() resolves the Context at call
 * time and builds the object through newInstance, and create is the static way to make the
 * factory.
 */
package secure.fast.unlimited.vpn.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DataStorePrefs_Factory implements Factory<DataStorePrefs> {
  private final Provider<Context> contextProvider;

  public DataStorePrefs_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStorePrefs get() {
    // This factory holds no instance, so every get() call constructs a fresh DataStorePrefs.
    return newInstance(contextProvider.get());
  }

  public static DataStorePrefs_Factory create(Provider<Context> contextProvider) {
    return new DataStorePrefs_Factory(contextProvider);
  }

  // Single place that calls the DataStorePrefs constructor; it can be used directly when a Context
  // is already at hand.
  public static DataStorePrefs newInstance(Context context) {
    return new DataStorePrefs(context);
  }
}
