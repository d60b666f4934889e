// Stand-in for paulscode's SoundSystemConfig: the OpenAL channel counts.
package paulscode.sound;

public class SoundSystemConfig {
    private static int numberNormalChannels = 28;
    private static int numberStreamingChannels = 4;

    public static void setNumberNormalChannels(int number) { numberNormalChannels = number; }

    public static void setNumberStreamingChannels(int number) { numberStreamingChannels = number; }

    public static int getNumberNormalChannels() { return numberNormalChannels; }

    public static int getNumberStreamingChannels() { return numberStreamingChannels; }
}
