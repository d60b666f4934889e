// Stand-in for the Baubles API's legacy BaubleType slots.
package baubles.api;

public enum BaubleType {
    AMULET, RING, BELT, TRINKET, HEAD, BODY, CHARM
}
