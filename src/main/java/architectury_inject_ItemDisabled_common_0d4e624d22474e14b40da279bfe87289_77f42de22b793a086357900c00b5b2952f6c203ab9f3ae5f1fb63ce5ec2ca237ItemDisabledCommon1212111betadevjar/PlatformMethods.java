/*
 * Supplies a constant target-platform name: getCurrentTarget returns the same fixed string on
 * every call.
 */
package architectury_inject_ItemDisabled_common_0d4e624d22474e14b40da279bfe87289_77f42de22b793a086357900c00b5b2952f6c203ab9f3ae5f1fb63ce5ec2ca237ItemDisabledCommon1212111betadevjar;

public final class PlatformMethods
{
    public static String getCurrentTarget() {return "neoforge";}
}
