// Stand-in for the Baubles API's BaubleTypeEx: a named bauble slot type, legacy or added by a mod.
package baubles.api;

public class BaubleTypeEx {
    private final String name;

    public BaubleTypeEx(String name) { this.name = name; }

    public String getName() { return name; }
}
