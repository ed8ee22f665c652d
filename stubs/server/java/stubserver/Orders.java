// Backend replacement: the endpoints of the cart, checkout, orders and payment.
package stubserver;

class Orders {
    static void register(BackendServer backend, Store store) {
    }
}
