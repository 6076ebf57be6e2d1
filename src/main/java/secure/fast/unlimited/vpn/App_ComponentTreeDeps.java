/*
 * Empty final class with no members, so it holds no state and runs no code.
 */
package secure.fast.unlimited.vpn;

public final class App_ComponentTreeDeps {
}
