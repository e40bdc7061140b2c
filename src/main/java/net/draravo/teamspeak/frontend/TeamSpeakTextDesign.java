/*
 * Converts text between TeamSpeak's escaped, BBCode-tagged form and Minecraft-style ModColor
 * codes, and lays out TeamSpeak spacer names to a pixel width. formatToMC unescapes first, then
 * rewrites URL tags, then color tags, then bold and italic tags; formatToTS only escapes.
 * formatSpacer measures text with the LabyMod instance's DrawUtils, so that instance must already
 * exist.
 */
package net.draravo.teamspeak.frontend;

import net.draravo.main.LabyMod;
import net.draravo.utils.DrawUtils;
import net.draravo.utils.ModColor;

public class TeamSpeakTextDesign {

	public static String formatToMC(String formatTeamSpeak) {
		// One pass, so an escaped backslash followed by "s" stays "\s" rather than a space.
		StringBuilder unescaped = new StringBuilder();
		for (int i = 0; i < formatTeamSpeak.length(); i++) {
			char c = formatTeamSpeak.charAt(i);
			if (c == '\\' && i + 1 < formatTeamSpeak.length()) {
				char next = formatTeamSpeak.charAt(++i);
				// \s and \n become a space and \p a pipe; any other escaped character stands for
				// itself, so "\/" gives "/". A lone trailing backslash is kept.
				c = next == 's' || next == 'n' ? ' ' : next == 'p' ? '|' : next;
			}
			unescaped.append(c);
		}
		formatTeamSpeak = unescaped.toString();

		formatTeamSpeak = TeamSpeakTextDesign.removeURLs(formatTeamSpeak);
		formatTeamSpeak = TeamSpeakTextDesign.parseToMCColor(formatTeamSpeak);
		formatTeamSpeak = TeamSpeakTextDesign
				.parseToMCFormattings(formatTeamSpeak);

		return formatTeamSpeak;
	}

	public static String formatToTS(String formatMinecraft) {
		// Backslashes are escaped first, or the backslashes added by the later replacements would
		// be doubled again.
		formatMinecraft = formatMinecraft.replace("\\", "\\\\");
		formatMinecraft = formatMinecraft.replace("/", "\\/");
		formatMinecraft = formatMinecraft.replace("|", "\\p");
		formatMinecraft = formatMinecraft.replace(" ", "\\s");
		formatMinecraft = formatMinecraft.replace("\n", "\\n");
		formatMinecraft = formatMinecraft.replace("\r", "\\r");

		return formatMinecraft;
	}

	/**
	 * TS: "This is the[url]1.7 LabyMod[/url]-core. Have fun :D"
	 */
	private static String removeURLs(String formatTeamSpeak) {
		// The plain [URL] form is replaced before [URL=...]; in both, the link text is wrapped in
		// the "9" and "f" codes.
		if (formatTeamSpeak.toUpperCase().contains("[URL")) {
			formatTeamSpeak = formatTeamSpeak.replaceAll(
					"(?i)\\[URL\\](.+?)\\[/URL\\]",
					ModColor.cl("9") + "$1" + ModColor.cl("f"));
			formatTeamSpeak = formatTeamSpeak.replaceAll(
					"(?i)\\[URL=(.+?)\\](.+?)\\[/URL\\]",
					ModColor.cl("9") + "$2" + ModColor.cl("f"));
		}

		return formatTeamSpeak;
	}

	private static String parseToMCColor(String formatTeamSpeak) {
		if (formatTeamSpeak.toUpperCase().contains("[COLOR")) {
			// Only color values equal to a ModColor constant name, in any case, convert:
			// [color=red]x[/color] becomes that constant's code, then x, then the "f" code. Any
			// other value is left as is.
			for (ModColor color : ModColor.values()) {
				formatTeamSpeak = formatTeamSpeak.replaceAll(
						"(?i)\\[color=" + color.name() + "\\](.+?)\\[/color\\]",
						ModColor.cl(String.valueOf(color.getColorChar()))
								+ "$1" + ModColor.cl("f"));
			}
		}

		return formatTeamSpeak;
	}

	private static String parseToMCFormattings(String formatTeamSpeak) {
		if (formatTeamSpeak.toUpperCase().contains("[B")
				|| formatTeamSpeak.toUpperCase().contains("[I")) {
			formatTeamSpeak = formatTeamSpeak.replaceAll(
					"(?i)\\[B\\](.+?)\\[/B\\]",
					ModColor.cl("l") + "$1" + ModColor.cl("r"));
			formatTeamSpeak = formatTeamSpeak.replaceAll(
					"(?i)\\[I\\](.+?)\\[/I\\]",
					ModColor.cl("o") + "$1" + ModColor.cl("r"));
		}

		return formatTeamSpeak;
	}

	/**
	 * TS Spacer mess
	 */
	public static boolean isSpacer(String formatTeamSpeak) {
		// A name counts as a spacer, in any case, when it starts with "[" and contains both
		// "spacer" and "]".
		String spacerCommandString = formatTeamSpeak.toLowerCase();
		return spacerCommandString.startsWith("[")
				&& spacerCommandString.contains("spacer")
				&& spacerCommandString.contains("]");
	}

	public static String formatSpacer(String formatTeamSpeak, int max,
			double textSize) {
		String spacerCommandString = formatTeamSpeak.toLowerCase();
		boolean isCenterSpacer = spacerCommandString.contains("[cspacer");
		boolean isRepeatSpacer = !isCenterSpacer
				&& (spacerCommandString.startsWith("[")
						&& spacerCommandString.contains("spacer")
						&& spacerCommandString.contains("*"));

		// A name ending in ___ or --- is switched to repeat mode even if it is a center spacer.
		if (spacerCommandString.endsWith("___")
				|| spacerCommandString.endsWith("---")) {
			isRepeatSpacer = true;
			isCenterSpacer = false;
		}

		DrawUtils draw = LabyMod.getInstance().getDrawUtils();
		// [cspacer]~
		String[] values = formatTeamSpeak.split("]", 2);

		// The input must contain "]", as isSpacer checks, or values[1] throws
		// ArrayIndexOutOfBoundsException.
		String value = values[1];
		if (value.isEmpty()) {
			return "";
		}

		if (isRepeatSpacer) {
			String newValue = "";
			// Adds whole copies while the result stays narrower than max: with a 4 px value and
			// max 10, two copies (8 px) fit and a third would reach 12.
			while (draw.getStringWidth(newValue + value) < max) {
				newValue += value;
			}

			value = newValue;
		}

		// Only an exact lowercase "[spacer]" is stripped from the original text.
		if (!isCenterSpacer && !isRepeatSpacer) {
			formatTeamSpeak = formatTeamSpeak.replace("[spacer]", "");
			return formatTeamSpeak;
		}

		int spaceWidth = draw.getStringWidth(" ");
		int valueWidth = draw.getStringWidth(value);
		// Pads with half the leftover width in spaces: max 100, a 40 px value and 4 px spaces give
		// 15 slots and 7 leading spaces.
		int letterCountInLine = (max - valueWidth) / spaceWidth;
		int spaceCount = letterCountInLine / 2;
		String line = "";
		for (int i = 0; i < spaceCount; i++) {
			line += " ";
		}

		line += value;
		return line;
	}
}
