// Stand-in for PermissionsEx's PermissionUser.
package ru.tehkode.permissions;

public class PermissionUser
{
	private final String prefix;
	private final String suffix;

	public PermissionUser(String prefix, String suffix)
	{
		this.prefix = prefix;
		this.suffix = suffix;
	}

	public String getPrefix()
	{
		return this.prefix;
	}

	public String getSuffix()
	{
		return this.suffix;
	}
}
