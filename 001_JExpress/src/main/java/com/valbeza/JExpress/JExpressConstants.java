/*
 * Holds shared constants that name directories, package prefixes, file names and extensions,
 * property-list keys, StartApp keys, command-line flags, batch commands, editions and path
 * variables. Several values are built from others, such as the class names from the package
 * prefixes and RegistrationFilename from ClassFileExtension, so changing one entry changes the
 * entries derived from it. Every field is a compile-time constant, so its value is copied into
 * each class that uses it, and those classes must be recompiled after a change.
 */
package com.valbeza.JExpress;

/**
 * Interface fields are implicitly public, static and final, so the modifiers written on each one
 * add nothing.
 */
public interface JExpressConstants {
	// Directory names
		final public static String LoaderDirectory = "JExpressLoader";

		final public static String InstallerDirectory = "JExpressInstaller";

		final public static String UpdaterDirectory = "JExpressUpdater";

		final public static String UninstallerDirectory = "JExpressUninstaller";

		/**
		 * WinUninstallMenu appends this to applicationDirectory, so C:\App gives
		 * C:\App\JExpress\specmenu for its menu record.
		 */
		final public static String UserJExpressDirectory = "JExpress";

		final public static String BaseDirectory = "JExpressBase";

		final public static String UpdatesDirectory = "updates";

		final public static String PlatformsDirectory = "platforms";
	
		final public static String JavaDirectory = "PureJava";
	
		final public static String WindowsDirectory = "Windows";
	
		final public static String StandaloneDirectory = "Standalone";
	
		final public static String WebDirectory = "Web";
	
		final public static String TempDirectory = "temp";
	
		final public static String UserInstallerDirectory = "install";
	
		final public static String UpdateManifestDirectory = "JEX-INF";
	
	// Packages or package prefixes
		final public static String BuildPackage = "com.valbeza.JExpress.Build";
		/**
		 * These prefixes feed the class-name constants below, e.g. JExpressInstallerClassName
		 * becomes com.valbeza.JExpress.Installer.JExpressInstaller.
		 */
		final public static String InstallerPackage = "com.valbeza.JExpress.Installer";
		final public static String LoaderPackage = "com.valbeza.JExpress.Loader";
		final public static String UpdaterPackage = "com.valbeza.JExpress.Updater";
		final public static String UninstallerPackage = "com.valbeza.JExpress.Uninstaller";
		final public static String SkinLFPackage = "com.l2fprod.gui.plaf.skin.SkinLookAndFeel";
	
	// file extensions
		final public static String ClassFileExtension = "class";
	
		/**
		 * Extensions are stored without a dot, and users add one themselves, as
		 * RegistrationFilename does to get JExpressRegistration.class.
		 */
		final public static String HtmlFileExtension = "html";
	
		final public static String JarFileExtension = "jar";
	
		final public static String BatchFileExtension = "bat";
	
		final public static String JarFileSuffix = "Jex";
	
	// filenames
		final public static String InstallOptionsFilename = "jex.control";
		/**
		 * Concatenated literals are folded at compile time, so this is the single string
		 * platform.properties, and DefaultOptionsFilename is jex.developer.
		 */
		final public static String PlatformOptionsFilename = "platform" + "." + "properties";
		final public static String DefaultOptionsFilename = "jex" + "." + "developer";
		final public static String DefaultProjectFilename = "default";
		final public static String DefaultJpegUpdaterImage = "jexupd.jpg";
		final public static String DefaultGifUpdaterImage = "jexupd.gif";
		final public static String DefaultUpdaterIcon = "jexupd.ico";
		final public static String DefaultJpegInstallerImage = "jexinst.jpg";
		final public static String DefaultGifInstallerImage = "jexinst.gif";
	
		/**
		 * Gives load.class, whose stem matches CustomLoaderPrefix below.
		 */
		final public static String RawLoaderFilename = "load" + "." + "class";
	
	/**
	 * Prefix applied to the custom Loader for the product
	 */
		final public static String CustomLoaderPrefix = "load";
	
		final public static String StandalonePureJavaPrefix = "install";
	
		final public static String RegistrationFilename = "JExpressRegistration." +ClassFileExtension;
	
        final public static String SystemChangesFilename = "changes.txt";

		final public static String VersionFilename = "version.txt";
		/**
		 * Gives update.control, and NativeStartDirFilename gives startdir.txt.
		 */
		final public static String UpdatePropertiesFilename = "update"+"." +"control";
		final public static String NativeStartDirFilename = "startdir" + ".txt";
		final public static String NativePropertiesFilename = "native.properties";

	/**
	 * Installer's logo file, as a JPEG
	 */
		final public static String JExpressJpegLogoFilename = "jexlogo.jpg";

	/**
	 * Installer's logo file, as a GIF
	 */
		final public static String JExpressGifLogoFilename =
			"jexlogo.gif";

		final public static String StartWinAppFilename = "startapp"+ "." + "exe";

	/**
	 * Standard name of the raw compiled Java class to test the JVM
	 */
		final public static String TestJvmFilename = "TestJvm." + ClassFileExtension;

		/**
		 * Gives jvmGood.txt.
		 */
		final public static String TestJvmResultsFilename = "jvmGood"	+ "." + "txt";

		final public static String AutoRunInfFilename =
			"AUTORUN." + "INF";

		final public static String NativeInstallerLog =
			"jinstall" + "." + "log";

		final public static String UpdateManifestFilename = "JEX-MANIFEST.MF";

	// Keys used in the property list
	final public static String Classpath = "classpath";
	/**
	 * Each of these is the name of a property-list entry, not its value.
	 */
	final public static String FilesList = "filesList";
	final public static String SingleFileGroup = "singleFileGroup";
	final public static String CustomLookAndFeel = "customLookAndFeel";
	final public static String NativeLookAndFeel = "nativeLookAndFeel";
	final public static String MetalLookAndFeel = "metalLookAndFeel";
	final public static String ThemePackFilename = "themePackFilename";
	final public static String TellUserHowToStart = "tellUserHowToStart";
	final public static String SelectedNativePlatformsWithJvm = "selectedNativePlatformsWithJvm";
		final public static String SelectedNativePlatformsNoJvm = "selectedNativePlatformsNoJvm";
		final public static String CurrentProjectFilename = "currentProjectFilename";

	/**
	 * Despite the Default prefix, these are key names, e.g. the browser setting is stored under
	 * browser.
	 */
	final public static String DefaultBrowser = "browser";
	final public static String DefaultLookAndFeel = "lookAndFeel";
	final public static String DefaultThemePack = "themePack";
	final public static String DefaultUseTooltips = "useTooltips";

		final public static String DefaultTempDirectory = "tempDirectory";

		/**
		 * Keys used in the StartApp properties file
		 */
		final public static String StartAppProgramName = "programName";
		/**
		 * Keys read from the StartApp properties file, alongside StartAppProgramName above.
		 */
		final public static String StartAppExecutable = "execFilename";
		final public static String StartAppArguments = "args";
		final public static String StartAppWorkingDirectory = "workingDir";
		final public static String StartAppStartDir = "startDir";

		// padded so the string is long enough to be patched
		final public static String StartAppPathString =
			"QzjQzjStartAppPropertiesFilename                                                                                                                                                                                                                                             ";

		/**
		 * The trailing space is part of the value, so it is not equal to "." and trimming changes
		 * it.
		 */
		final public static String StandardUserClasspath = ". ";
		/**
		 * A single space, not an empty string.
		 */
		final public static String StandardJvmExtraParameters = " ";

	/**
	 * Holds the literal text [...].
	 */
	final public static String BasePathPlaceHolder = "[...]";

	/** search all disks when looking for the JVM */
		public final static String SearchEverywhereForJvm = "all";
	/** search only the PATH settings when looking for the JVM */
		public final static String SearchPathForJvm = "path";
	/** don't search anywhere for the JVM */
		public final static String SearchNowhereForJvm = "no";

		/**
		 * InstallerMainClass is the file name JExpressInstaller.class, while
		 * JExpressInstallerClassName below is com.valbeza.JExpress.Installer.JExpressInstaller.
		 */
		final public static String InstallerMainClass = "JExpressInstaller" + "."+ "class";

	// Class names

		final public static String JExpressLoaderClassName = "JExpressLoader";

		final public static String JExpressInstallerClassName = InstallerPackage+ ".JExpressInstaller";

		/**
		 * Gives com.valbeza.JExpress.Updater.JUpdate.
		 */
		final public static String JExpressUpdaterClassName = UpdaterPackage + ".JUpdate";

		/**
		 * Gives com.valbeza.JExpress.Uninstaller.JUninstall.
		 */
		final public static String JExpressUninstallerClassName = UninstallerPackage + ".JUninstall";

		/**
		 * Gives com.valbeza.JExpress.Installer.JExpressCustomClass.
		 */
		final public static String JExpressTrialCopyClassName =
			InstallerPackage+ ".JExpressCustomClass";

		final public static String LoaderPrefixControl = "control";

	/**
	 * Flag used to enable silent installation
	 */
		final public static String SilentInstallFlag = "q";

		final public static String AppletFlag = "a";

		final public static String ExtraParametersFlag = "p";

		final public static String ThemePackArgument = "-pack";

		final public static String SkinPLAF = "SkinLF";

		final public static String ModernThemePack =
	        "modernthemepack.zip";

		final public static String KeystoreDbFilename =
			"identitydb.obj";

	// padded strings that are patched in place
	final public static String
		InstallerUrlPatchableString = "QzInstallerFileListUrl                                                                     .";

	final public static String
		ControlUrlPatchableString = "QzControlUrl                                                                               .";

		final public static String ZipSkipPatchableString = "QzZipSkip                                                                                  .";

	// batch file commands
	final public static String DelManifestCommand = "delmanifest";

		/**
		 * Batch command words are lowercase, like delmanifest above.
		 */
		final public static String DelTreeCommand = "deltree";

		final public static String DelFileCommand = "delfile";

		final public static String TitleCommand = "title";

		final public static String InstallDirCommand = "installdir";

	// program names
		final public static String JExpressBasicWizardProgram = "JExpress Basic Wizard";
		/**
		 * Display names of the three programs, paired with the edition numbers below.
		 */
		final public static String JExpressBuilderProgram = "JExpress Builder";
		final public static String JExpressDeveloperProgram = "JExpress Developer";

        /**
         * Editions are numbered 1 to 3 in the order Basic, Builder, Developer.
         */
        final public static int BasicEdition = 1;
        final public static int BuilderEdition = 2;
        public final static int DeveloperEdition = 3;

    /**
     * As a compile-time false, any if block guarded only by this flag may be left out of the
     * compiled class.
     */
    final public static boolean LoaderIsInPackage = false;

	// path variables
	final public static String AppDirVariable = "[$AppDir]";
	/**
	 * Path variables share the bracketed [$Name] form, e.g. [$WinDir].
	 */
	final public static String ProgFilesDirVariable = "[$ProgFilesDir]";
	final public static String WindowsDirVariable = "[$WinDir]";
} // interface JExpressConstants
