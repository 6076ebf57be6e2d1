/*
 * SingletonC implements this interface, which lets the root component inject members into App.
 */
package secure.fast.unlimited.vpn;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
