/*
 * Builds Billing objects for Dagger from a single Context provider. get() resolves the Context and
 * passes it to newInstance, and create offers a static way to make the factory.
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
public final class Billing_Factory implements Factory<Billing> {
  private final Provider<Context> contextProvider;

  public Billing_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Billing get() {
    // Nothing is cached here, so each get() call makes a new Billing.
    return newInstance(contextProvider.get());
  }

  public static Billing_Factory create(Provider<Context> contextProvider) {
    return new Billing_Factory(contextProvider);
  }

  // Lets a caller that already has a Context build a Billing directly.
  public static Billing newInstance(Context context) {
    return new Billing(context);
  }
}
