/*
 * Dagger factory that builds a VpnProfileDataSource from a Context. get asks the Provider for a
 * Context and passes it to newInstance, so each call constructs a new data source.
 */
package org.strongswan.android.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VpnProfileDataSource_Factory implements Factory<VpnProfileDataSource> {
  private final Provider<Context> contextProvider;

  public VpnProfileDataSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VpnProfileDataSource get() {
    return newInstance(contextProvider.get());
  }

  public static VpnProfileDataSource_Factory create(Provider<Context> contextProvider) {
    return new VpnProfileDataSource_Factory(contextProvider);
  }

  /**
   * Static path for callers that already hold a Context and need no Provider.
   */
  public static VpnProfileDataSource newInstance(Context context) {
    return new VpnProfileDataSource(context);
  }
}
