// Backend replacement: the common/* endpoints (launch ad, guide pages, app markets).
package stubserver;

class Common {
    static void register(BackendServer backend) {
        backend.on("common/querySysStartup", r -> BackendServer.ok(backend.copy("startup")));
        backend.on("common/querySysGuideList", r -> BackendServer.ok(backend.copy("guides")));
        backend.on("common/queryMarketList", r -> BackendServer.ok(backend.copy("markets")));
    }
}
