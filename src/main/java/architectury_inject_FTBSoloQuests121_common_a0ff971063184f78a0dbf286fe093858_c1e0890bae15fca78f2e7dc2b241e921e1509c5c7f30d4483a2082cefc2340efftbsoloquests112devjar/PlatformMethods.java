/*
 * Names the platform this build targets: getCurrentTarget always returns the fixed string
 * "neoforge".
 */
package architectury_inject_FTBSoloQuests121_common_a0ff971063184f78a0dbf286fe093858_c1e0890bae15fca78f2e7dc2b241e921e1509c5c7f30d4483a2082cefc2340efftbsoloquests112devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "neoforge";
    }
}
