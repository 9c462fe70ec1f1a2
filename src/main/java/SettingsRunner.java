/*
 * Builds a real Gradle Settings object for a directory and runs a settings script class against
 * it, so the script's changes land on the returned Settings. A throwaway ProjectBuilder project
 * supplies the Gradle instance and its service registry. That registry yields the settings file
 * source, the Settings factory and its inputs. The script class is then made by reflection, given
 * the same source, bound to the Settings and run, in that order. main prints the resulting root
 * project's name and directory.
 */
import java.io.File;

import org.gradle.api.initialization.ProjectDescriptor;
import org.gradle.api.internal.GradleInternal;
import org.gradle.api.internal.SettingsInternal;
import org.gradle.api.internal.initialization.ScriptHandlerFactory;
import org.gradle.api.internal.project.ProjectInternal;
import org.gradle.api.internal.properties.GradleProperties;
import org.gradle.groovy.scripts.Script;
import org.gradle.groovy.scripts.ScriptSource;
import org.gradle.groovy.scripts.TextResourceScriptSource;
import org.gradle.initialization.SettingsFactory;
import org.gradle.internal.instantiation.InstantiatorFactory;
import org.gradle.internal.resource.TextFileResourceLoader;
import org.gradle.internal.service.ServiceRegistry;
import org.gradle.testfixtures.ProjectBuilder;

/** Does Gradle's part for the compiled settings script: a real Settings for a directory, the script loaded by name, init, run. */
public class SettingsRunner {

    public static SettingsInternal evaluate(File dir) throws Exception {
        // Made absolute so the project, the settings file and the Settings root all resolve
        // against one directory whatever the working directory is.
        dir = dir.getAbsoluteFile();
        // The user home is pointed at ~/.gradle instead of ProjectBuilder's default.
        GradleInternal gradle = ((ProjectInternal) ProjectBuilder.builder().withProjectDir(dir)
                .withGradleUserHomeDir(new File(System.getProperty("user.home"), ".gradle")).build()).getGradle();
        ServiceRegistry services = gradle.getServices();
        ScriptSource source = new TextResourceScriptSource(services.get(TextFileResourceLoader.class)
                .loadFile("settings file", new File(dir, "settings.gradle")));
        // createSettings returns a holder, and getSettings takes the Settings out of it.
        SettingsInternal settings = new SettingsFactory(services.get(InstantiatorFactory.class).decorateLenient(services),
                services, services.get(ScriptHandlerFactory.class)).createSettings(gradle, dir, source,
                services.get(GradleProperties.class), gradle.getStartParameter(), gradle.getClassLoaderScope()).getSettings();
        // The class must be on the classpath with a public no-argument constructor, or reflection
        // throws and the exception propagates.
        Script script = (Script) Class.forName("settings_6ouhtzvwvtqmk0xt9hrisodu0").getConstructor().newInstance();
        script.setScriptSource(source);
        // init must come before run, because it binds the Settings as the script's target.
        script.init(settings, settings.getServices());
        script.run();
        return settings;
    }

    public static void main(String[] args) throws Exception {
        // args[0] must be given, or this throws ArrayIndexOutOfBoundsException.
        ProjectDescriptor root = evaluate(new File(args[0])).getRootProject();
        System.out.println("root project '" + root.getName() + "' in " + root.getProjectDir());
    }
}
