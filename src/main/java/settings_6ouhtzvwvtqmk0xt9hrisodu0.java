/*
 * Sets the Gradle settings root project's name to "itty" and returns that string from run. run
 * fetches a table of Groovy call sites, reads the rootProject property through slot 0, and sets
 * its name through Gradle's dynamic-dispatch interceptor. The call-site table is built once,
 * passed to Gradle's instrumentation, and cached in a static soft reference so it can be rebuilt
 * if memory is reclaimed. The metaclass for this exact class is likewise cached after its first
 * lookup.
 */
import groovy.lang.MetaClass;

import java.lang.ref.SoftReference;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.gradle.initialization.SettingsScript;
import org.gradle.internal.classpath.Instrumented;
import org.gradle.internal.classpath.declarations.GroovyDynamicDispatchInterceptors;
import org.gradle.internal.instrumentation.api.types.BytecodeInterceptorFilter;
import org.gradle.internal.scripts.ScriptOrigin;

public
class settings_6ouhtzvwvtqmk0xt9hrisodu0 extends SettingsScript implements ScriptOrigin {
    
    private static final String originalClassName = "_BuildScript_";
    
    private static final String contentHash = "f5386aca5d2faec1961a59ae19a5a2aa";
    
    public static transient boolean __$stMC;
    
    /**
     * Cleared by the garbage collector under memory pressure, after which $getCallSiteArray
     * rebuilds it.
     */
    private static SoftReference<CallSiteArray> callSiteArray;
    
    private static ClassInfo staticClassInfo;
    
    public String getOriginalClassName() { return originalClassName; }
    
    public String getContentHash() { return contentHash; }
    
    public settings_6ouhtzvwvtqmk0xt9hrisodu0() {
        // Builds the call-site table at construction so run finds it already cached.
        $getCallSiteArray();
    }
    
    public Object run() {
        CallSite[] localCallSites;
        localCallSites = $getCallSiteArray();
        String rootProjectName = "itty";

        try {
            // rootProject.name = "itty"
            GroovyDynamicDispatchInterceptors.intercept_setProperty(rootProjectName, null, localCallSites[0].callGroovyObjectGetProperty(this),
                                                            "name", "settings_6ouhtzvwvtqmk0xt9hrisodu0", BytecodeInterceptorFilter.INSTRUMENTATION_ONLY);
        } catch (Throwable throwable) {
            // Typing T as RuntimeException lets checked throwables escape unwrapped; the throw
            // keyword is there because rethrow never returns normally.
            throw settings_6ouhtzvwvtqmk0xt9hrisodu0.<RuntimeException>rethrow(throwable);
        }
        return rootProjectName;
    }
    
    // Propagates any throwable unchanged, as the compiled script does.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
    
    protected MetaClass $getStaticMetaClass() {
        ClassInfo localClassInfo;

        // Only this exact class may use the static cache; subclasses get their metaclass
        // initialized per call.
        if (getClass() != settings_6ouhtzvwvtqmk0xt9hrisodu0.class) return ScriptBytecodeAdapter.initMetaClass(this);

        if (staticClassInfo != null) {
            localClassInfo = staticClassInfo;
        } else {
            staticClassInfo = localClassInfo = ClassInfo.getClassInfo(getClass());
        }

        return localClassInfo.getMetaClass();
    }
    
    private static /* synthetic */ void $createCallSiteArray_1(String[] s){ s[0] = "rootProject"; }
    
    private static /* synthetic */
    CallSiteArray $createCallSiteArray() {
        // Size 1 must match the highest slot run uses, index 0.
        String[] names = new String[1];
        $createCallSiteArray_1(names);
        return new CallSiteArray(settings_6ouhtzvwvtqmk0xt9hrisodu0.class, names);
    }
    
    private static /* synthetic */
    CallSite[] $getCallSiteArray() {
        CallSiteArray array;
        // Reading get() once into array keeps the table from being cleared between the check and
        // its use.
        if (callSiteArray == null || (array = callSiteArray.get()) == null) {
            array = $instrumentedCallSiteArray();
            callSiteArray = new SoftReference<>(array);
        }
        return array.array;
    }
    
    private static CallSiteArray $instrumentedCallSiteArray() {
        CallSiteArray callSiteArray = $createCallSiteArray();
        // Instruments the table before caching, so the cached array is always the instrumented
        // one.
        Instrumented.groovyCallSites(callSiteArray, BytecodeInterceptorFilter.INSTRUMENTATION_ONLY);
        return callSiteArray;
    }
}
