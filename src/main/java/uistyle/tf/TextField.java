/*
 * Adds input rules to a StyledField by registering extra focus listeners; each setup method
 * returns the field itself so calls can be chained. Numeric rules clear a zero value on focus gain
 * and replace empty or unparsable text on focus loss. notEmpty pulls focus back to a field left
 * blank, using the requiresText flag of other fields.
 */
package uistyle.tf;

import javax.swing.JTextField;

@SuppressWarnings("serial")
public class TextField extends StyledField
{
	/**
	 * Set only by notEmpty; other fields' notEmpty listeners read it to tell whether focus is
	 * moving to another required field.
	 */
	private boolean requiresText;
	public JTextField text()
	{
		return this;
	}

	/**
	 * Example: "abc" on focus loss becomes "0"; "0" on focus gain becomes empty so typing starts
	 * fresh.
	 */
	public JTextField integerOnly()
	{
		addFocusListener(new java.awt.event.FocusAdapter()
		{
			@Override
			public void focusGained(java.awt.event.FocusEvent evt)
			{

				int x = 0;
				try
				{
					// Empty text also throws here, so a blank field turns pale yellow on focus.
					if (Integer.parseInt(getText()) == 0)
						setText("");
				} catch (NumberFormatException ex)
				{
					setBackground(new java.awt.Color(255, 255, 204, 255));
				}
			}

			@Override
			public void focusLost(java.awt.event.FocusEvent evt)
			{
				if (getText().isEmpty())
					setText("0");
				try
				{
					Integer.parseInt(getText());
				} catch (NumberFormatException ex)
				{
					setText("0");
				}

			}
		});

		return this;

	}

	/**
	 * Same as integerOnly() but restores defaultValue, e.g. 5 turns "x1" into "5"; focus gain
	 * still clears only a zero.
	 */
	public JTextField integerOnly(final int defaultValue)
	{
		addFocusListener(new java.awt.event.FocusAdapter()
		{
			@Override
			public void focusGained(java.awt.event.FocusEvent evt)
			{

				int x = 0;
				try
				{
					if (Integer.parseInt(getText()) == 0)
						setText("");
				} catch (NumberFormatException ex)
				{
					setBackground(new java.awt.Color(255, 255, 204, 255));
				}
			}

			@Override
			public void focusLost(java.awt.event.FocusEvent evt)
			{
				if (getText().isEmpty())
					setText(""+defaultValue);
				try
				{
					Integer.parseInt(getText());
				} catch (NumberFormatException ex)
				{
					setText(""+defaultValue);
				}

			}
		});

		return this;

	}
	
	public JTextField decimal()
	{
		addFocusListener(new java.awt.event.FocusAdapter()
		{
			@Override
			public void focusGained(java.awt.event.FocusEvent evt)
			{
				try
				{
					// Selects the text before parsing; a value like "0.0" parses to zero and is
					// cleared.
					selectAll();
					if (Double.parseDouble(getText()) == 0)
						setText("");
				} catch (NumberFormatException ex)
				{
					setBackground(new java.awt.Color(255, 255, 204, 255));
				}
			}

			@Override
			public void focusLost(java.awt.event.FocusEvent evt)
			{
				if (getText().isEmpty())
					setText("0");
				try
				{
					Double.parseDouble(getText());
				} catch (NumberFormatException ex)
				{
					setText("0");
				}

			}
		});

		return this;

	}

	public JTextField notEmpty()
	{
		requiresText = true;
		addFocusListener(new java.awt.event.FocusAdapter()
		{
			@Override
			public void focusGained(java.awt.event.FocusEvent evt)
			{
			}

			@Override
			public void focusLost(java.awt.event.FocusEvent evt)
			{
				java.awt.Component other = evt.getOppositeComponent();
				// Skipping the grab when focus goes to another blank required field keeps two such
				// fields from taking focus back from each other.
				boolean otherHolds = other instanceof TextField && ((TextField) other).requiresText
						&& ((TextField) other).getText().isEmpty();
				if (getText().isEmpty() && !otherHolds)
					grabFocus();

			}
		});

		return this;

	}

}
