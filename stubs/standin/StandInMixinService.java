package standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;

/**
 * Stand-in for the host's Mixin service: classes come from the application class path, and every
 * applied mixin is written to an audit trail that a run or a test can read.
 */
public class StandInMixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider,
    IMixinAuditTrail {

  static IMixinTransformer transformer;

  /** Every "target <- mixin" pair applied so far. */
  public static final List<String> applied = Collections.synchronizedList(new ArrayList<>());

  private static ClassLoader loader() {
    return StandInMixinService.class.getClassLoader();
  }

  @Override
  public String getName() {
    return "StandIn";
  }

  @Override
  public boolean isValid() {
    return true;
  }

  @Override
  public void offer(IMixinInternal internal) {
    if (internal instanceof IMixinTransformerFactory) {
      transformer = ((IMixinTransformerFactory) internal).createTransformer();
    }
    super.offer(internal);
  }

  @Override
  public IClassProvider getClassProvider() {
    return this;
  }

  @Override
  public IClassBytecodeProvider getBytecodeProvider() {
    return this;
  }

  @Override
  public ITransformerProvider getTransformerProvider() {
    // Null here, while a launcher-backed service returns a provider for the host's transformers.
    return null;
  }

  @Override
  public IClassTracker getClassTracker() {
    return null;
  }

  @Override
  public IMixinAuditTrail getAuditTrail() {
    return this;
  }

  @Override
  public Collection<String> getPlatformAgents() {
    return Collections.emptyList();
  }

  @Override
  public IContainerHandle getPrimaryContainer() {
    return new ContainerHandleVirtual(this.getName());
  }

  @Override
  public InputStream getResourceAsStream(String name) {
    return loader().getResourceAsStream(name);
  }

  @Override
  public URL[] getClassPath() {
    // Always empty here, whereas a launcher-backed service reports its class loader's class path.
    return new URL[0];
  }

  @Override
  public Class<?> findClass(String name) throws ClassNotFoundException {
    return Class.forName(name, true, loader());
  }

  @Override
  public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
    return Class.forName(name, initialize, loader());
  }

  @Override
  public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
    return Class.forName(name, initialize, loader());
  }

  @Override
  public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
    return this.getClassNode(name, true, 0);
  }

  @Override
  public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
    return this.getClassNode(name, runTransformers, 0);
  }

  @Override
  public ClassNode getClassNode(String name, boolean runTransformers, int flags) throws ClassNotFoundException, IOException {
    // runTransformers is ignored and bytes come straight from the class loader, whereas a
    // launcher-backed service can run the host's transformers first.
    try (InputStream in = loader().getResourceAsStream(name.replace('.', '/') + ".class")) {
      if (in == null) {
        throw new ClassNotFoundException(name);
      }
      ClassNode node = new ClassNode();
      new ClassReader(in).accept(node, flags);
      return node;
    }
  }

  @Override
  public void onApply(String className, String mixinName) {
    applied.add(className + " <- " + mixinName);
  }

  @Override
  public void onPostProcess(String className) {
  }

  @Override
  public void onGenerate(String className, String generatorName) {
  }
}
