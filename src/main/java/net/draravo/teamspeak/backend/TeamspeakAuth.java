/*
 * Finds TeamSpeak client folders on disk and sends API keys to the open query connection as "auth
 * apikey=" commands. The constructor scans OS-dependent base folders for each candidate client
 * name. It collects every existing folder and its "config" child into possibleDirectories, and
 * records a "cache" child. authAll then reads clientquery.ini from each collected folder in order
 * and sends the keys it finds. After that it sends keys added earlier through queue, and clears
 * the queue. authKey is the single point that writes to the connection, and it refuses unless the
 * connection is up and the key has exactly 29 characters.
 */
package net.draravo.teamspeak.backend;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import net.draravo.support.util.Debug;

public class TeamspeakAuth {
	
	/**
	 * Filled only by the constructor; authAll visits it in insertion order, so a client folder is
	 * read before its config subfolder.
	 */
	private List<File> possibleDirectories = new ArrayList<File>();
	private Teamspeak teamSpeak;
	
	/**
	 * Stays null when no candidate folder has a "cache" child; otherwise the last one found in
	 * scan order wins.
	 */
	private File cacheFolder = null;
	
	/**
	 * Keys wait here until the next authAll, which sends them after the ini keys and then empties
	 * the list.
	 */
	private List<String> queuedKeys = new ArrayList<String>();
	
	public TeamspeakAuth(Teamspeak teamSpeak) {
		this.teamSpeak = teamSpeak;
		// Check OS
		String osName = System.getProperty("os.name").toUpperCase();
		
		// Each name is tried under every base folder, so each base yields at most five client
		// folders.
		String[] search = new String[] { "TS3Client", "TeamSpeak 3 Client", "TeamSpeak", "TeamSpeak 3", "ts3" };
		
		try {
			if(osName.contains("WIN")) {
				// If the AppData variable is unset, new File(null) throws NullPointerException,
				// which the catch below absorbs, leaving no Windows folders found.
				File appDataFolder = new File(System.getenv("AppData"));
				File localFolder = new File(appDataFolder.getParentFile(), "Local");
				
				for (String teamSpeakClientName : search) {
					File appDataClient = new File(appDataFolder, teamSpeakClientName);
					File localClient = new File(localFolder, teamSpeakClientName);
					
					// Both the roaming and the sibling "Local" variant are checked, each with its
					// "config" subfolder.
					this.addExistsFolders("config", appDataClient, localClient);
					
				}
				
			} else {
				// Search in Library
				
				File userHome = new File(System.getProperty("user.home"));
				File library = new File(userHome, "Library");
				File applicationSupport = new File(library, "Application Support");
				
				for (String teamSpeakClientName : search) {
					File clientFolder = new File(applicationSupport, teamSpeakClientName);
					
					this.addExistsFolders("config", clientFolder);
					
				}
			}
			
		} catch(Exception error) {
			// The constructor still finishes, keeping whatever folders were added before the
			// failure.
			error.printStackTrace();
			
		}
		
		Debug.log(Debug.EnumDebugMode.TEAMSPEAK, "Found " + this.possibleDirectories.size() + " possible teamspeak directorys!");
	}
	
	/**
	 * Adds each existing folder, and also its subFolder if that exists. The last
	 * existing "cache" subfolder seen wins.
	 */
	private void addExistsFolders(String subFolder, File... files) {
		for (File file : files) {
			if(file.exists()) {
				
				this.possibleDirectories.add(file);
				
				File cacheFolder = new File(file, "cache");
				if(cacheFolder.exists()) this.cacheFolder = cacheFolder;
				
				if(subFolder != null) {
					File configFolder = new File(file, subFolder);
					if(configFolder.exists()) this.possibleDirectories.add(configFolder);
					
				}
			}
		}
	}
	
	public void authAll() {
		
		for (File file : this.possibleDirectories) {
			
			File clientquery = new File(file, "clientquery.ini");
			
			// Folders without the ini file are skipped without logging.
			if(!clientquery.exists()) continue;
			
			try {
				this.authIni(clientquery);
				
			} catch (IOException e) {
				// A failure reading one file is printed and the loop goes on with the remaining
				// folders.
				e.printStackTrace();
			}
		}
		
		// The result of authKey is ignored, so a queued key refused by its checks is lost when the
		// list is cleared.
		for (String queuedKey : this.queuedKeys) this.authKey(queuedKey);
		
		this.queuedKeys.clear();
		
	}
	
	public void authIni(File clientquery) throws IOException {
		
		Debug.log(Debug.EnumDebugMode.TEAMSPEAK, "Read file " + clientquery.getAbsolutePath());
		
		String fileContent = "";
		
		Scanner scanner = new Scanner(clientquery);
		while (scanner.hasNextLine()) fileContent += scanner.nextLine() + "\n";
		scanner.close();
		
		for (String line : fileContent.split("\n")) {
			// Example: "api_key=ABC" splits on "api_key=" into "" and "ABC"; the stripped "\r"
			// covers files with CRLF line endings.
			if(line.startsWith("api_key")) {
				String apiKey = line.split("api_key=")[1].replace("\r", "").replace("\n", "");
				this.authKey(apiKey);
				
			}
		}
		
	}
	
	public boolean authKey(String apiKey) {
		
		// Length must be exactly 29; a 28-character key returns false and nothing is written.
		if(this.teamSpeak.isConnected() && this.teamSpeak.getOutputDirect() != null && !apiKey.isEmpty() && apiKey.length() == 29) {
			
			// Autoflush is on, so println pushes the command out at once.
			PrintWriter printWriter = new PrintWriter(this.teamSpeak.getOutputDirect(), true);
			printWriter.println("auth apikey=" + apiKey);
			
			Debug.log(Debug.EnumDebugMode.TEAMSPEAK, "Authed with api-key");
			
			return true;
		}
		
		return false;
		
	}
	
	public void queue(String apiKey) {
		this.queuedKeys.add(apiKey);
	}
	
	public File getCacheFolder() {
		return this.cacheFolder;
	}

}
