// Stand-in for Forge's Configuration: categories of typed properties in a .cfg file that reads back what it saves.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class Configuration {
    private final File file;
    private final Map<String, Map<String, String[]>> categories = new TreeMap<>();
    private final Map<String, String> categoryComments = new TreeMap<>();
    private final Map<String, String> comments = new TreeMap<>();
    private final Set<String> lists = new HashSet<>();
    private boolean changed;

    public Configuration(File file) {
        this.file = file;
        load();
    }

    public void load() {
        categories.clear();
        if (!file.isFile()) return;
        try {
            Map<String, String[]> category = null;
            String categoryName = null;
            String listName = null;
            List<String> list = new ArrayList<>();
            for (String raw : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                String line = raw.trim();
                if (listName != null) {
                    if (line.equals(">")) {
                        category.put(listName, list.toArray(new String[0]));
                        listName = null;
                    } else {
                        list.add(line);
                    }
                } else if (line.endsWith("{")) {
                    categoryName = line.substring(0, line.length() - 1).trim().replace("\"", "");
                    category = categories.computeIfAbsent(categoryName, n -> new TreeMap<>());
                } else if (line.equals("}")) {
                    category = null;
                } else if (category != null && line.length() > 2 && line.charAt(1) == ':') {
                    if (line.endsWith("<")) {
                        listName = line.substring(2, line.length() - 1).trim();
                        lists.add(categoryName + "." + listName);
                        list = new ArrayList<>();
                    } else if (line.indexOf('=') > 0) {
                        // Drops the type letter of a value line, so save later guesses the type
                        // again from the text.
                        category.put(line.substring(2, line.indexOf('=')), new String[] {line.substring(line.indexOf('=') + 1)});
                    }
                }
            }
        } catch (IOException unreadable) {
            throw new IllegalStateException("Cannot read " + file, unreadable);
        }
    }

    private String[] get(String name, String category, String[] defaults, String comment) {
        // Only the default goes into the saved comment; Forge's getInt and getFloat also write the
        // allowed range.
        comments.put(category + "." + name, comment + " [default: " + String.join(", ", defaults) + "]");
        Map<String, String[]> properties = categories.computeIfAbsent(category, n -> new TreeMap<>());
        if (!properties.containsKey(name)) {
            properties.put(name, defaults);
            changed = true;
        }
        return properties.get(name);
    }

    public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
        String value = get(name, category, new String[] {String.valueOf(defaultValue)}, comment)[0];
        return value.equalsIgnoreCase("true") || !value.equalsIgnoreCase("false") && defaultValue;
    }

    public int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment) {
        try {
            int value = Integer.parseInt(get(name, category, new String[] {String.valueOf(defaultValue)}, comment)[0]);
            return Math.max(minValue, Math.min(maxValue, value));
        } catch (NumberFormatException invalid) {
            return defaultValue;
        }
    }

    public float getFloat(String name, String category, float defaultValue, float minValue, float maxValue, String comment) {
        try {
            float value = Float.parseFloat(get(name, category, new String[] {String.valueOf(defaultValue)}, comment)[0]);
            return Math.max(minValue, Math.min(maxValue, value));
        } catch (NumberFormatException invalid) {
            return defaultValue;
        }
    }

    public String[] getStringList(String name, String category, String[] defaultValues, String comment) {
        lists.add(category + "." + name);
        return get(name, category, defaultValues, comment).clone();
    }

    public void setCategoryComment(String category, String comment) { categoryComments.put(category, comment); }

    public void addCustomCategoryComment(String category, String comment) { setCategoryComment(category, comment); }

    public boolean hasChanged() { return changed; }

    public void save() {
        StringBuilder out = new StringBuilder("# Configuration file\n");
        for (Map.Entry<String, Map<String, String[]>> category : categories.entrySet()) {
            String name = category.getKey();
            out.append('\n');
            if (categoryComments.containsKey(name)) out.append("# ").append(categoryComments.get(name)).append('\n');
            out.append(name.matches("[\\w.-]+") ? name : '"' + name + '"').append(" {\n");
            for (Map.Entry<String, String[]> property : category.getValue().entrySet()) {
                String comment = comments.get(name + "." + property.getKey());
                if (comment != null) out.append("    # ").append(comment).append('\n');
                String[] value = property.getValue();
                if (lists.contains(name + "." + property.getKey()) || value.length != 1) {
                    out.append("    S:").append(property.getKey()).append(" <\n");
                    for (String entry : value) out.append("        ").append(entry).append('\n');
                    out.append("     >\n");
                } else {
                    // A string property holding 12 saves as I: and one holding true as B:, while
                    // Forge writes each property's own type letter.
                    out.append("    ").append(type(value[0])).append(':').append(property.getKey()).append('=').append(value[0]).append('\n');
                }
            }
            out.append("}\n");
        }
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
            changed = false;
        } catch (IOException unwritable) {
            throw new IllegalStateException("Cannot write " + file, unwritable);
        }
    }

    private static char type(String value) {
        if (value.equals("true") || value.equals("false")) return 'B';
        return value.matches("-?\\d+") ? 'I' : 'S';
    }
}
