/*
 * Holds one password policy as plain fields: seven on/off flags, eight integer limits and a list
 * of disallowed strings. Each field has a getter and setter that read or write it directly. A
 * second set of getDelegate accessors returns the same values, except that the disallowed strings
 * come back as a freshly built array instead of the stored list. No method checks a range or links
 * a flag to its number, and no method is synchronised.
 */
package com.cisco.jabber.jcf;

import java.util.ArrayList;

/**
 * Mutable holder for password policy settings.
 */
public class PasswordPolicyStruct
{
	/**
	 * Flags default to false after the no-argument constructor. Each flag is independent of the
	 * integer beside it, so turning requireLock off leaves requireLockNumber as it was.
	 */
	private boolean 		requireNotAllowDynamicText;
	private boolean 		notAcceptableStringsEnable;
	private boolean 		requireLock;
	private boolean 		requireMixedCase;
	private boolean 		restrictReuseLastPasswords;
	private boolean 		requireExpired;
	private boolean 		requireAutoUnlock;
	/**
	 * Integer limits default to 0 and are stored exactly as given, including negative values. None
	 * is compared with another, so minimumLength may be smaller than minimumAlpha + minimumNumeric
	 * + minimumSpecial.
	 */
	private int             minimumLength;
	private int             minimumAlpha;
	private int             minimumNumeric;
	private int             minimumSpecial;
	private int             restrictReuseLastPasswordNumber;
	private int             requireExpiredDays;
	private int             requireLockNumber;
	private int             requireAutoUnlockMins;
	/**
	 * Stays null after the no-argument constructor, and also after the array constructor when it
	 * receives a null array, so readers must allow for null.
	 */
	private ArrayList<String>  notAcceptableStrings;

	/**
	 * Leaves every field at its Java default: false, 0 and a null list.
	 */
	public PasswordPolicyStruct()
	{
	}

	/**
	 * Copies the array into a new list; the strings themselves are shared.
	 */
	private PasswordPolicyStruct(			        boolean 		requireNotAllowDynamicText,
	    boolean 		notAcceptableStringsEnable,
	    boolean 		requireLock,
	    boolean 		requireMixedCase,
	    boolean 		restrictReuseLastPasswords,
	    boolean 		requireExpired,
	    boolean 		requireAutoUnlock,
	    int             minimumLength,
	    int             minimumAlpha,
	    int             minimumNumeric,
	    int             minimumSpecial,
	    int             restrictReuseLastPasswordNumber,
	    int             requireExpiredDays,
	    int             requireLockNumber,
	    int             requireAutoUnlockMins,
	    String[]  notAcceptableStrings)
	{
		this.requireNotAllowDynamicText = requireNotAllowDynamicText;
		this.notAcceptableStringsEnable = notAcceptableStringsEnable;
		this.requireLock = requireLock;
		this.requireMixedCase = requireMixedCase;
		this.restrictReuseLastPasswords = restrictReuseLastPasswords;
		this.requireExpired = requireExpired;
		this.requireAutoUnlock = requireAutoUnlock;
		this.minimumLength = minimumLength;
		this.minimumAlpha = minimumAlpha;
		this.minimumNumeric = minimumNumeric;
		this.minimumSpecial = minimumSpecial;
		this.restrictReuseLastPasswordNumber = restrictReuseLastPasswordNumber;
		this.requireExpiredDays = requireExpiredDays;
		this.requireLockNumber = requireLockNumber;
		this.requireAutoUnlockMins = requireAutoUnlockMins;
        // Starting from null keeps a null array distinct from an empty one: null gives a null
        // list, while a zero-length array gives an empty list.
        ArrayList<String> notAcceptableStringsTemp = null;
		if (notAcceptableStrings != null)
		{
			int notAcceptableStringssize = notAcceptableStrings.length;

			// Presized to the array length so the copy never grows the list; with 3 strings the
			// list ends up holding 3 entries in the same order.
			notAcceptableStringsTemp = new ArrayList<String>(notAcceptableStringssize);

			for (int i = 0; i < notAcceptableStringssize; i++)
			{
				// Inserting at index i on a list that already holds i entries appends, so the
				// array order is kept; null entries are copied as null.
				notAcceptableStringsTemp.add(i, notAcceptableStrings[i]);
			}

		}
		this.notAcceptableStrings = notAcceptableStringsTemp;
	}
	public boolean getrequireNotAllowDynamicText()
	{
		return requireNotAllowDynamicText;
	}

	public void setrequireNotAllowDynamicText(boolean update)
	{
		this.requireNotAllowDynamicText = update;
	}

	public boolean getnotAcceptableStringsEnable()
	{
		return notAcceptableStringsEnable;
	}

	public void setnotAcceptableStringsEnable(boolean update)
	{
		this.notAcceptableStringsEnable = update;
	}

	public boolean getrequireLock()
	{
		return requireLock;
	}

	public void setrequireLock(boolean update)
	{
		this.requireLock = update;
	}

	public boolean getrequireMixedCase()
	{
		return requireMixedCase;
	}

	public void setrequireMixedCase(boolean update)
	{
		this.requireMixedCase = update;
	}

	public boolean getrestrictReuseLastPasswords()
	{
		return restrictReuseLastPasswords;
	}

	public void setrestrictReuseLastPasswords(boolean update)
	{
		this.restrictReuseLastPasswords = update;
	}

	public boolean getrequireExpired()
	{
		return requireExpired;
	}

	public void setrequireExpired(boolean update)
	{
		this.requireExpired = update;
	}

	public boolean getrequireAutoUnlock()
	{
		return requireAutoUnlock;
	}

	public void setrequireAutoUnlock(boolean update)
	{
		this.requireAutoUnlock = update;
	}

	public int getminimumLength()
	{
		return minimumLength;
	}

	public void setminimumLength(int update)
	{
		this.minimumLength = update;
	}

	public int getminimumAlpha()
	{
		return minimumAlpha;
	}

	public void setminimumAlpha(int update)
	{
		this.minimumAlpha = update;
	}

	public int getminimumNumeric()
	{
		return minimumNumeric;
	}

	public void setminimumNumeric(int update)
	{
		this.minimumNumeric = update;
	}

	public int getminimumSpecial()
	{
		return minimumSpecial;
	}

	public void setminimumSpecial(int update)
	{
		this.minimumSpecial = update;
	}

	public int getrestrictReuseLastPasswordNumber()
	{
		return restrictReuseLastPasswordNumber;
	}

	public void setrestrictReuseLastPasswordNumber(int update)
	{
		this.restrictReuseLastPasswordNumber = update;
	}

	public int getrequireExpiredDays()
	{
		return requireExpiredDays;
	}

	public void setrequireExpiredDays(int update)
	{
		this.requireExpiredDays = update;
	}

	public int getrequireLockNumber()
	{
		return requireLockNumber;
	}

	public void setrequireLockNumber(int update)
	{
		this.requireLockNumber = update;
	}

	public int getrequireAutoUnlockMins()
	{
		return requireAutoUnlockMins;
	}

	public void setrequireAutoUnlockMins(int update)
	{
		this.requireAutoUnlockMins = update;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through it alter this policy; it
	 * may be null.
	 */
	public ArrayList<String> getnotAcceptableStrings()
	{
		return notAcceptableStrings;
	}

	/**
	 * Keeps the caller's list object, so later changes the caller makes to it show up here;
	 * passing null clears the strings.
	 */
	public void setnotAcceptableStrings(ArrayList<String> update)
	{
		this.notAcceptableStrings = update;
	}

	/**
	 * The getDelegate accessors read the same fields as the plain getters above and return
	 * identical values for every flag and number.
	 */
	public boolean getDelegaterequireNotAllowDynamicText()
	{
		return requireNotAllowDynamicText;
	}
	public boolean getDelegatenotAcceptableStringsEnable()
	{
		return notAcceptableStringsEnable;
	}
	public boolean getDelegaterequireLock()
	{
		return requireLock;
	}
	public boolean getDelegaterequireMixedCase()
	{
		return requireMixedCase;
	}
	public boolean getDelegaterestrictReuseLastPasswords()
	{
		return restrictReuseLastPasswords;
	}
	public boolean getDelegaterequireExpired()
	{
		return requireExpired;
	}
	public boolean getDelegaterequireAutoUnlock()
	{
		return requireAutoUnlock;
	}
	public int getDelegateminimumLength()
	{
		return minimumLength;
	}
	public int getDelegateminimumAlpha()
	{
		return minimumAlpha;
	}
	public int getDelegateminimumNumeric()
	{
		return minimumNumeric;
	}
	public int getDelegateminimumSpecial()
	{
		return minimumSpecial;
	}
	public int getDelegaterestrictReuseLastPasswordNumber()
	{
		return restrictReuseLastPasswordNumber;
	}
	public int getDelegaterequireExpiredDays()
	{
		return requireExpiredDays;
	}
	public int getDelegaterequireLockNumber()
	{
		return requireLockNumber;
	}
	public int getDelegaterequireAutoUnlockMins()
	{
		return requireAutoUnlockMins;
	}
	/**
	 * Builds a new array on each call from the current list. A list of 3 strings gives an array of
	 * length 3 in the same order, an empty list gives a zero-length array, and a null list gives
	 * null. Writing into the returned array leaves the list unchanged, though the String objects
	 * are shared.
	 */
	public String[] getDelegatenotAcceptableStrings()
	{
        String notAcceptableStringsTemp[];
		if (notAcceptableStrings != null)
		{
			int notAcceptableStringssize = notAcceptableStrings.size();

			notAcceptableStringsTemp = new String[notAcceptableStringssize];

			for (int i = 0; i < notAcceptableStringssize; i++)
			{
				notAcceptableStringsTemp[i] = notAcceptableStrings.get(i);
			}
		}
		else
		{
			notAcceptableStringsTemp = null;
		}

		return notAcceptableStringsTemp;
	}
}
