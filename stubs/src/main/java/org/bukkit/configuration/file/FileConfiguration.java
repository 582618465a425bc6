// Stand-in for the Bukkit API's FileConfiguration: YAML through SnakeYAML, dotted paths as nested sections.
// It is its own options(): header(...) and copyDefaults(...).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
	private Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private String header;
	private boolean copyDefaults;

	@SuppressWarnings("unchecked")
	public void load(File file)
	{
		this.values = new LinkedHashMap<String, Object>();
		if (file.exists())
		{
			try
			{
				Object loaded = new Yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
				// A top level that is not a map leaves the configuration empty here, where Bukkit
				// throws InvalidConfigurationException.
				if (loaded instanceof Map) {
					this.values = (Map<String, Object>)loaded;
				}
			}
			catch (IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
	}

	public void save(File file)
	throws IOException
	{
		if (this.copyDefaults) {
			for (Map.Entry<String, Object> entry : this.defaults.entrySet()) {
				if (find(entry.getKey()) == null) {
					set(entry.getKey(), entry.getValue());
				}
			}
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		String text = new Yaml(options).dump(this.values);
		if (this.header != null) {
			text = "# " + this.header.replace("\n", "\n# ") + "\n" + text;
		}
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private Object find(String path)
	{
		Object value = this.values;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map)) {
				return null;
			}
			value = ((Map<?, ?>)value).get(key);
		}
		return value;
	}

	private Object get(String path)
	{
		Object value = find(path);
		return value != null ? value : this.defaults.get(path);
	}

	public String getString(String path)
	{
		Object value = get(path);
		return value != null ? value.toString() : null;
	}

	public boolean getBoolean(String path)
	{
		return Boolean.TRUE.equals(get(path));
	}

	public int getInt(String path)
	{
		Object value = get(path);
		return value instanceof Number ? ((Number)value).intValue() : 0;
	}

	public List<String> getStringList(String path)
	{
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object item : (List<?>)value) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value)
	{
		Map<String, Object> section = this.values;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++)
		{
			if (!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>)section.get(keys[i]);
		}
		// A null value is stored under the key, whereas Bukkit's set removes the key.
		section.put(keys[keys.length - 1], value);
	}

	public void addDefault(String path, Object value)
	{
		this.defaults.put(path, value);
	}

	/**
	 * Bukkit returns a separate options object whose setters return it for chaining; here header
	 * and copyDefaults return nothing.
	 */
	public FileConfiguration options()
	{
		return this;
	}

	public void header(String value)
	{
		this.header = value;
	}

	public void copyDefaults(boolean value)
	{
		this.copyDefaults = value;
	}
}
