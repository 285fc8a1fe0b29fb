// Stand-in for EMI's EmiRegistry: what EMI hands a plugin; the plugin here writes to EmiRecipeFiller itself.
package dev.emi.emi.api;

public interface EmiRegistry {
}
