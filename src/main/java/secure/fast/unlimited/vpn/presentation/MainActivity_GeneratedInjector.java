/*
 * Declares one method through which a component injects a given MainActivity.
 */
package secure.fast.unlimited.vpn.presentation;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
